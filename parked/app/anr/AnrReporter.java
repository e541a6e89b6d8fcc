/*
 * Sends stored ANR reports to the "anr_reports" endpoint. It lists files in the report directory
 * through the DbUtil(3) filter and parses each one with ReportBuilder. Invalid reports are
 * dropped, the rest are sorted with ReportComparator(1), and up to the first five are put into a
 * JSON array. ValidReportsCallback receives the whole sorted valid list, not only the sent slice.
 * The method does nothing while CrashGuard or ValueAnimation reports disabled, and throwables go
 * to CrashGuard.
 */
package app.anr;

import com.google.android.gms.internal.ads.ij1;

import kotlin.collections.CollectionsKt;
import collections.ScrollListener;

import compare.ReportComparator;
import instrument.ReportUtility;
import model.Report;
import reports.ReportBuilder;
import safety.CrashGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import util.DbUtil;
import util.ValueAnimation;

public abstract class AnrReporter {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (CrashGuard.isDisabled(AnrReporter.class)) {
            return;
        }
        try {
            if (ValueAnimation.isDisabled()) {
                return;
            }
            File anrReportDirectory = ReportUtility.getReportDirectory();
            File[] files;
            // A missing directory or a failed listing becomes an empty array, so the method
            // continues with zero reports and still calls sendReports with an empty array.
            if (anrReportDirectory == null || (files = anrReportDirectory.listFiles(new DbUtil(3))) == null) {
                files = new File[0];
            }
            ArrayList reports = new ArrayList<>(files.length);
            for (File file : files) {
                reports.add(ReportBuilder.fromFile(file));
            }
            ArrayList arrayList = new ArrayList();
            for (Object report : reports) {
                if (((Report) report).isValid()) {
                    arrayList.add(report);
                }
            }
            List sortedReports = CollectionsKt.sortedWith(arrayList, new ReportComparator(1));
            // send at most the first five reports
            JSONArray reportArray = new JSONArray();
            // The range runs from 0 to the smaller of the list size and 5; for example 8 valid
            // reports send indices 0 to 4, and 3 send indices 0 to 2.
            Iterator iterator = ij1.V(0, Math.min(sortedReports.size(), 5)).iterator();
            while (iterator.hasNext()) {
                reportArray.put(sortedReports.get(((ScrollListener) iterator).nextInt()));
            }
            ReportUtility.sendReports("anr_reports", reportArray, new ValidReportsCallback(sortedReports, 0));
        } catch (Throwable throwable) {
            CrashGuard.handle(AnrReporter.class, throwable);
        }
    }
}
