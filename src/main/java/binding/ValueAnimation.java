package binding;

import android.view.View;
import android.widget.TextView;

/** View binding of layout item_view_certificate (CertificateItemView), views in their IDs' text order. */
public final class ValueAnimation {
    public final View centerLine2;
    public final View line1;
    public final View line10;
    public final View line11;
    public final View line12;
    public final View line13;
    public final View line14;
    public final View line15;
    public final View line16;
    public final View line17;
    public final View line18;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final View line6;
    public final View line7;
    public final View line8;
    public final View line9;
    public final View listeningProcess;
    public final View readingProcess;
    public final TextView listeningScore;
    public final TextView readingScore;
    public final TextView totalScore;
    public final TextView dateOfBirth;
    public final TextView nameUser;
    public final TextView timeCurrent;
    public final View gradientListening;
    public final View gradientReading;

    public ValueAnimation(View centerLine2, View line1, View line10, View line11, View line12, View line13, View line14, View line15, View line16, View line17, View line18, View line2, View line3, View line4, View line5, View line6, View line7, View line8, View line9, View listeningProcess, View readingProcess, TextView listeningScore, TextView readingScore, TextView totalScore, TextView dateOfBirth, TextView nameUser, TextView timeCurrent, View gradientListening, View gradientReading) {
        this.centerLine2 = centerLine2;
        this.line1 = line1;
        this.line10 = line10;
        this.line11 = line11;
        this.line12 = line12;
        this.line13 = line13;
        this.line14 = line14;
        this.line15 = line15;
        this.line16 = line16;
        this.line17 = line17;
        this.line18 = line18;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
        this.line9 = line9;
        this.listeningProcess = listeningProcess;
        this.readingProcess = readingProcess;
        this.listeningScore = listeningScore;
        this.readingScore = readingScore;
        this.totalScore = totalScore;
        this.dateOfBirth = dateOfBirth;
        this.nameUser = nameUser;
        this.timeCurrent = timeCurrent;
        this.gradientListening = gradientListening;
        this.gradientReading = gradientReading;
    }
}
