/*
 * Handles results for a SearchImageBottomSheet in two modes chosen by actionType. Mode 0 takes a
 * page of HTML, collects image URLs from data-src attributes into the sheet's resultItems and
 * shows them in a shuffled two-column staggered grid, or the empty state when none are found. Any
 * other mode opens a zoom dialog for one image link, with the sheet's isNightTheme flag set around
 * showing it.
 */
package app.dialog;

import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter3.ImageAdapter;
import app.banner.events.ImageClickListener;
import strings.StringUtils;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlResultCallback implements ImageClickListener {
    public final int actionType;
    public final SearchImageBottomSheet sheet;

    public HtmlResultCallback(SearchImageBottomSheet sheet, int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }

    @Override // app.banner.events.ImageClickListener
    public void onImage(String linkImage) {
        switch (this.actionType) {
            case 0:
                SearchImageBottomSheet searchImageBottomSheet = this.sheet;
                if (linkImage != null && linkImage.length() != 0) {
                    // The outer pattern matches whole img tags whose class starts with mimg and
                    // that contain a src; the inner one pulls each data-src attribute out of that
                    // tag, and the prefix and quotes are stripped, so data-src="u1" adds u1.
                    Matcher matcher = Pattern.compile("<img class=\"mimg.*?\".+?src=\"(.+?)\".*?>").matcher(linkImage);
                    while (matcher.find()) {
                        String strGroup = matcher.group(0);
                        if (strGroup != null) {
                            Matcher matcher2 = Pattern.compile("data-src=\".+?\"").matcher(strGroup);
                            while (matcher2.find()) {
                                String strGroup2 = matcher2.group(0);
                                if (strGroup2 != null) {
                                    // resultItems is not cleared here, so URLs from earlier calls
                                    // stay in the list.
                                    searchImageBottomSheet.resultItems.add(StringUtils.replace(StringUtils.replace(strGroup2, "data-src=\"", ""), "\"", ""));
                                }
                            }
                        }
                    }
                    ArrayList arrayList2 = searchImageBottomSheet.resultItems;
                    if (!arrayList2.isEmpty()) {
                        searchImageBottomSheet.setViewState(true, false, false);
                        // requireContext needs an attached fragment; when detached, only the view
                        // state changes.
                        if (!searchImageBottomSheet.isAdded()) {
                            return;
                        }
                        ImageAdapter imageAdapter = new ImageAdapter(searchImageBottomSheet.requireContext(), arrayList2, searchImageBottomSheet.retryListener);
                        ut binding = searchImageBottomSheet.binding;
                        ij1.h(binding);
                        RecyclerView recyclerView = (RecyclerView) binding.U;
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        // The list order is randomized just before the grid is attached.
                        Collections.shuffle(arrayList2);
                        recyclerView.setAdapter(imageAdapter);
                        return;
                    }
                }
                // Reached for empty input or when no URL was found.
                searchImageBottomSheet.setViewState(false, true, false);
                break;
            default:
                SearchImageBottomSheet searchImageBottomSheet2 = this.sheet;
                if (linkImage == null || linkImage.length() == 0) {
                    return;
                }
                ZoomImageDialog zoomImageDialogL = i_2.l(linkImage, searchImageBottomSheet2.onRetryClick);
                // The flag is set before show and here cleared only when show throws
                // IllegalStateException, so while it stays set, later links do not open another
                // zoom dialog.
                if (!zoomImageDialogL.isAdded() && !searchImageBottomSheet2.isNightTheme) {
                    try {
                        searchImageBottomSheet2.isNightTheme = true;
                        zoomImageDialogL.show(searchImageBottomSheet2.getChildFragmentManager(), zoomImageDialogL.getTag());
                    } catch (IllegalStateException e) {
                        searchImageBottomSheet2.isNightTheme = false;
                    }
                }
                break;
        }
    }
}
