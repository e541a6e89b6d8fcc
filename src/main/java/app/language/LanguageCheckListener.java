/*
 * Checked-change listener that writes a language code into a shared x_2 object and closes a dialog
 * once the user checks an option. Each option gets its own instance, and kind picks the code: 0
 * en, 1 es, 2 th, 3 vi, 4 zh-TW, 5 zh-CN, 6 ko, 7 ja, 8 fr, 9 de, 10 pt, and any other value id.
 * An unchecked event does nothing, so a button that is being cleared never overwrites the value
 * the newly checked one set. The result is handed back by changing the x_2 in place rather than
 * through a return value or callback.
 */
package app.language;

import android.widget.CompoundButton;

import app.tasks.ActionDialog;
import app.tasks.BottomDialog;
import com.google.android.gms.internal.ads.ij1;
import oh.x_2;

public final class LanguageCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects the language code stored when the button gets checked.
    public final /* synthetic */ int kind;
    /**
     * Dismissed right after a code is written. The constructor takes an ActionDialog, and each
     * branch uses it through the BottomDialog type.
     */
    public final /* synthetic */ ActionDialog dialog;
    /**
     * Changed in place: any code holding this same x_2 finds the chosen code in N after the dialog
     * closes.
     */
    public final /* synthetic */ x_2 language;

    /**
     * The parameter order differs from the field order: language first, then dialog, then kind.
     */
    public LanguageCheckListener(x_2 language, ActionDialog dialog, int kind) {
        this.kind = kind;
        this.language = language;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Every case repeats the same steps, and only the string literal differs. Adding a
        // language means adding a case with its own kind number, placed before the default branch.
        switch (this.kind) {
            case 0: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                // z is the new checked state. For example, kind 3 with z true sets N to "vi" and
                // closes the dialog, while z false leaves both N and the dialog as they were.
                if (z) {
                    // N is written before dismiss is called, so it already holds the new code by
                    // the time the dialog starts closing.
                    languageTo.N = "en";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 1: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "es";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 2: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "th";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 3: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "vi";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 4: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    // This case uses a region-qualified tag, zh-TW, as kind 5 does with zh-CN,
                    // unlike the bare two-letter codes in the other cases.
                    languageTo.N = "zh-TW";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 5: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "zh-CN";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 6: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "ko";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 7: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "ja";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 8: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "fr";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 9: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "de";
                    bottomDialog.dismiss();
                }
                return;
            }
            case 10: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "pt";
                    bottomDialog.dismiss();
                }
                return;
            }
            // Fallback for kind 11 and any other unmatched value, negatives included. A kind
            // outside 0 to 10 therefore quietly selects id rather than failing.
            default: {
                x_2 languageTo = this.language;
                BottomDialog bottomDialog = this.dialog;
                ij1.l("$languageTo", languageTo);
                ij1.l("$dialog", bottomDialog);
                if (z) {
                    languageTo.N = "id";
                    bottomDialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
