/*
 * Appends byte runs read from an input to the al0 buffer in pageBuffer, sizing each run from the f
 * array of the h5_2 object in dataSource. readPageData drives the work and calls sumLacingValues
 * to size each run. The fields carry state between calls: nextPageStart says where in f to resume,
 * segmentIndex holds the entry count from the last sum, and hasPendingPage marks a finished run
 * still in the buffer. Both methods cast dataSource and pageBuffer to h5_2 and al0, so they need
 * an instance built with mode 2.
 */
package app.download2;

import com.google.android.gms.internal.ads.al0;
import com.google.android.gms.internal.ads.h5_2;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.v0_2;

import java.io.EOFException;

import downloader.DownloadHttpClient;

public final class OggPageReader {
    public int nextPageStart;
    public int segmentIndex;
    public Object dataSource;
    public Object pageBuffer;
    public boolean hasPendingPage;

    public OggPageReader() {
    }

    public OggPageReader(int i) {
        // Any mode other than 2 holds the downloader's default settings.
        if (i != 2) {
            this.nextPageStart = 20000;
            this.segmentIndex = 20000;
            this.dataSource = "PRDownloader";
            this.pageBuffer = new DownloadHttpClient();
            this.hasPendingPage = false;
            return;
        }
        this.dataSource = new h5_2();
        this.pageBuffer = new al0(0, new byte[65025]);
        this.nextPageStart = -1;
    }

    /**
     * Sums f from index i until it has added an entry that is not 255 or the index reaches c, and
     * leaves the number of entries used in segmentIndex. Example: f from i holding [255, 255, 10]
     * gives 520 with segmentIndex 3; if i already equals c it returns 0 and segmentIndex stays 0.
     */
    public final int sumLacingValues(int i) {
        int i8 = 0;
        this.segmentIndex = 0;
        do {
            int i10 = this.segmentIndex;
            if (i + i10 >= ((h5_2) this.dataSource).c) return i8;
            this.segmentIndex = i10 + 1;
            i8 += ((h5_2) this.dataSource).f[i + i10];
        } while (((h5_2) this.dataSource).f[i + this.segmentIndex - 1] == 255);
        return i8;
    }

    public final boolean readPageData(v0_2 input) throws rn {
        // A run finished in the previous call is still held, so the buffer gets g(0) before a new
        // run is gathered.
        if (this.hasPendingPage) {
            this.hasPendingPage = false;
            ((al0) this.pageBuffer).g(0);
        }
        while (!this.hasPendingPage) {
            int i = this.nextPageStart;
            // A negative index, set at construction or once a pass has used every entry up to c,
            // means the f table must be refilled through b and a; if either returns false the call
            // reports no data.
            if (i < 0) {
                if (!((h5_2) this.dataSource).b(input, -1L) ||
                    !((h5_2) this.dataSource).a(input, true)) {
                    return false;
                }
                h5_2 h52 = (h5_2) this.dataSource;
                int skipIntoExtradata = h52.d;
                // When bit 0 of a is set and the buffer's c is 0, the first run of entries is
                // added to the count handed to C and reading resumes after that run; otherwise it
                // resumes at entry 0.
                if ((h52.a & 1) == 1 && ((al0) this.pageBuffer).c == 0) {
                    skipIntoExtradata += sumLacingValues(0);
                    i = this.segmentIndex;
                } else {
                    i = 0;
                }
                try {
                    input.C(skipIntoExtradata);
                    // nextPageStart is stored only after C succeeds; an EOFException returns false
                    // and leaves it negative.
                    this.nextPageStart = i;
                } catch (EOFException ignored) {
                    return false;
                }
            }
            int i8 = sumLacingValues(i);
            int i10 = this.nextPageStart + this.segmentIndex;
            if (i8 > 0) {
                al0 buffer = (al0) this.pageBuffer;
                buffer.e(buffer.c + i8);
                al0 buffer2 = (al0) this.pageBuffer;
                try {
                    input.D(buffer2.a, buffer2.c, i8);
                    al0 buffer3 = (al0) this.pageBuffer;
                    buffer3.i(buffer3.c + i8);
                    // A run whose last entry is 255 carries on, so the loop goes on into the next
                    // entries or the next refill.
                    this.hasPendingPage =
                        ((h5_2) this.dataSource).f[i10 - 1] != 255;
                } catch (EOFException ignored) {
                    return false;
                }
            }
            // Reaching c sets the index to -1, which forces a refill on the next pass.
            if (i10 == ((h5_2) this.dataSource).c) i10 = -1;
            this.nextPageStart = i10;
        }
        return true;
    }
}
