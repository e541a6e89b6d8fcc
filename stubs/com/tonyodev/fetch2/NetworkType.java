// Replacement for Fetch2's NetworkType (com.tonyodev.fetch2; the library is not served): any
// network may be used.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
