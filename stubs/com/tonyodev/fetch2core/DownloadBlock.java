// Replacement for Fetch2's DownloadBlock (com.tonyodev.fetch2core; the library is not served): a
// piece of a download. This replacement fetches each file in one piece and reports no blocks.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
