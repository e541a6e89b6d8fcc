/*
 * Posts a daily study-reminder notification each time this receiver fires, then schedules the same
 * receiver again for the next day. It increments a counter kept in preferences and uses it to pick
 * the text. English devices get a word row from the theory SQLite file. Vietnamese devices get an
 * entry from a fixed message list. Any other language, or any English case that finds no usable
 * row, gets two string resources. The chosen title and content are stored through the preference
 * setters, and the notification is then built from the "titleNotify" and "contentNotify" values in
 * the same preferences. Afterwards the receiver records "nextTimeNotify" and sets an exact alarm
 * for tomorrow at the stored "hour:minute".
 */
package com.belmevex.migiitoeic.viewmodel.notify

import alarm.AlarmCompat
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import channel.NotificationChannelHelper
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.notification.Notify
import com.belmevex.migiitoeic.view.activity.MainActivity
import notification.NotificationBuilder
import notification.NotificationStyle
import app.language.AppPreferences
import java.io.File
import java.util.Calendar

/**
 * The broadcast PendingIntent created at the end of onReceive targets this class, so each delivery
 * arms the next one. The first alarm has to come from some other caller, because this receiver
 * only schedules after it has been received.
 */
class ReminderService : BroadcastReceiver(){

    /**
     * All the work runs synchronously inside onReceive, including opening the database and
     * querying it. Steps that depend on the counter run only after the counter has been written.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends the call before the alarm is rescheduled. In that case the daily
        // chain stops until something else sets it again.
        val context=context?:return
        val appPreferences= AppPreferences(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mainActiviy = Intent(context, MainActivity::class.java)
        // The list is rebuilt on every call, and it is indexed by counter % size, so its order
        // decides which message appears on which day. It holds 97 entries, and many texts appear
        // twice with small spelling differences, so those messages come up twice per cycle.
        // Inserting or removing an entry shifts the message that every later counter maps to.
        val listNotification= ArrayList<Notify>()
        listNotification.add(Notify("Kìa lúa ngoài đồng, giờ đã trổ bông 🌾","Thương Kivo thiệt hông sao cứ dài dòng 🤔"))
        listNotification.add(Notify("Tôi đang ôn thi rồi 📚 ","Về già tôi chỉ cần bằng TOEIC của tôi bên bếp lửa thôi ❤️‍🔥"))
        listNotification.add(Notify("Baby nói anh đang buồn anh không muốn ôn thi","Do là do là do anh chưa biết Kivo 🙄"))
        listNotification.add(Notify("Năm 9 mươi mấy tui làm diễn viên đóng tivi nổi tiếng ","Tui đóng giả làm người chăm học TOEIC"))
        listNotification.add(Notify("Nhưng thật cay đắng khi biết là ","Ú ÒA muốn thi đỗ phải ôn thi"))
        listNotification.add(Notify("Trông cậu cũng đáng yêu đấy 👉👈","\"Kivo cũng đáng yêu. \nHai đứa mình đi với nhau là đẹp đôi đấy 🥰\""))
        listNotification.add(Notify("Chúng ta xứng đáng có một tấm bằng tốt hơn ✨","Mở app ra, Kivo có bí kíp cho bạn!"))
        listNotification.add(Notify("He sờ lô. Hơ sờ lili 👋","Đang làm gì mà không vào ôn thi ngay đi!"))
        listNotification.add(Notify("Lười học, mẹ biết mẹ buồn đó","Đừng lười nữa, hãy chăm lên 💪🏆"))
        listNotification.add(Notify("Bao ngày trôi qua anh nào đâu hay","Em ngồi nơi đây như người say mong anh về "))
        listNotification.add(Notify("Kể từ lúc cậu sang nói lời chào","Đến nay Kivo đã thấy yêu cậu đến điên đầu, người có hay ><"))
        listNotification.add(Notify("Tại nhiều khi mình làm biếng học bài.","Chứ hông phải mình hông chăm. Người ta chăm 9 nước thì mình cũng được 6 nước."))
        listNotification.add(Notify("Cậu ấy 10 điểm","Nhưng thi sát nút rồi vẫn không chịu ôn."))
        listNotification.add(Notify("Ơ động đất à?","Không phải, đó là bọn anh đang ôn thi."))
        listNotification.add(Notify("Lêu lêu lêu... Ô kìa mắc cỡ chưa?","Trong lớp của mình còn ai lười biếng bằng 😝"))
        listNotification.add(Notify("Cậu chỉ mới đến đây nên đâu biết được Kivo là ai","Kivo đã đi theo cậu rất lâu rồi dù Kivo biết điều đó là sai"))
        listNotification.add(Notify("Thay mặt mọi cô gái trên thế giới","Ôn thi đi 💯"))
        listNotification.add(Notify("Họ hỏi chị nghĩ sao về những cái dạng đề đang hot","Chị không biết, chị chịu 🤷‍♀️"))
        listNotification.add(Notify("Chị đọc noti bạn Kivo cổ vũ chị và show love ❤️‍🔥","Chị đồng ý, chị iu 😍"))
        listNotification.add(Notify("Cậu ơi, hôm nay Kivo nhớ cậu","MUỐN XỈU 😶‍🌫️"))
        listNotification.add(Notify("Việc ôn thi cứ như ngã tư không đèn🚦","Thời gian qua, chẳng thể biết ta nên dừng lại hay đi tiếp"))
        listNotification.add(Notify("Từng ngày từng tháng trôi qua thành năm","Em vẫn mong chờ bằng TOEIC\nBước qua bao đề ôn, ôi nỗi đau em mang thật nhiều"))
        listNotification.add(Notify("I will pass all my exam.","I know what's going on."))
        listNotification.add(Notify("Nếu bạn lỡ mất KPI \"We fell in love in October\".","Học ngay đi nếu không muốn lại \"We fail TOEIC in December\"!"))
        listNotification.add(Notify("Tôi hỏi cái quạt có nên ngừng yêu Kivo không.","Nó lắc đầu cả đêm."))
        listNotification.add(Notify("Bài tập: Tao lạy mầyyyy, hãy làm cho xong đi đừng ngắm vuốt nữa.","Tôi trước gương: Baby how do I look, hào đú ái lục \uD83C\uDFB6"))
        listNotification.add(Notify("Vậy là gần đi hết 2022 rồi.","Mình lại có thêm 1 năm mới ôn thi tiếp 🤧"))
        listNotification.add(Notify("Bình thường ghét học bài lắm","Nhưng ôn thi bằng Kivo thì thấy cũng dễ thương 🥺"))
        listNotification.add(Notify("Vài câu nói có khiến người thay đổi","Dể chăm chỉ ôn luyện hơn không?"))
        listNotification.add(Notify("Một nụ cười bằng 😁","Mấy ngày rồi chưa vào ôn thi?"))
        listNotification.add(Notify("\"O\" tròn như quả trứng gà.","\"Ô\" thì đội mũ.\n\"Ơ\" kìa học bài đi!"))
        listNotification.add(Notify("Người có chí thì nên","Luyện thi có Kivo thì vững."))
        listNotification.add(Notify("Gần mực thì đen.","Gần thi thì mất gốc 😭"))
        listNotification.add(Notify("ABC đi ôn thi đi","Ôn thi đi chứ không em thấy hơi phiền 🤗"))
        listNotification.add(Notify("Đừng trông đợi cái nốt ruồi ở tai sẽ tự đi làm kiếm tiền nữa 💸","Mở app ra và học ngay đi!!!"))
        listNotification.add(Notify("Đọc đề thi - Khó, Nam Cường","Làm bài thi - Tại vì sao, RPT MCK\nBiết kết quả - Một ngàn nỗi đau, Văn Mai Hương"))
        listNotification.add(Notify("Muốn có tấm bằng không ai có được","Phải chịu những thứ không ai chịu được"))
        listNotification.add(Notify("Đừng lướt Learn on Tiktok nữa ❌","Trên đó không giúp bạn đỗ TOEIC đâu!"))
        listNotification.add(Notify("Dù ai nói ngả nói nghiêng","Học xong thì nhớ, vô thi thì quên."))
        listNotification.add(Notify("Muốn sang thì bắc cầu Kiều","Muốn qua TOEIC thì tìm thầy Kivo."))
        listNotification.add(Notify("Kiến thức rồi cũng ra đi.","Chỉ có tấm bằng là ở lại."))
        listNotification.add(Notify("Lúc này nếu ngủ bạn sẽ có một giấc mơ.","Nhưng lúc này nếu học thì bạn sẽ thực hiện được giấc mơ đó."))
        listNotification.add(Notify("Anh sẽ thấy ngoài kia đấy bao cô gái như em","Cũng cần được ôn, cần được thi, cần đỗ TOEIC."))
        listNotification.add(Notify("Nếu Kivo không mở lời","Có phải chúng ta sẽ không bao giờ nói chuyện với nhau nữa đúng không? 😖"))
        listNotification.add(Notify("Thà để giọt mồ hôi rơi trên trang sách ","Còn hơn giọt nước mắt rơi trên đề thi."))
        listNotification.add(Notify("Lại là Kivo đây.","Đừng bỏ lỡ bài học ngày hôm nay nhé!"))
        listNotification.add(Notify("Có 1 đề thi đang chờ bạn.","Mở app ra và làm thôi!"))
        listNotification.add(Notify("Kìa lúa ngoài đồng, giờ đã trổ bông 🌾","Thương Kivo thiệt hông sao cứ dài dòng 🤔"))
        listNotification.add(Notify("Tôi đang ôn thi rồi 📚","Về già tôi chỉ cần bằng Toeic của tôi bên bếp lửa thôi ❤️‍🔥"))
        listNotification.add(Notify("Baby nói anh đang buồn anh không muốn ôn thi","Do là do là do anh chưa biết Kivo 🙄"))
        listNotification.add(Notify("Năm 9 mươi mấy tui làm diễn viên đóng tivi nổi tiếng ","Tui đóng giả làm người chăm học Toeic"))
        listNotification.add(Notify("Nhưng thật cay đắng khi biết là ","Ú ÒA muốn thi đỗ phải ôn thi"))
        listNotification.add(Notify("Anh chưa yêu Kivo đến vậy đâu 💔","Vậy nên, người mới buông app dễ dàng như thế"))
        listNotification.add(Notify("Anh muốn chia tay Kivo á?","Không dễ đâu anh 🤗"))
        listNotification.add(Notify("Trông cậu cũng đáng yêu đấy 👉👈","\"Kivo cũng đáng yêu. \nHai đứa mình đi với nhau là đẹp đôi đấy 🥰\""))
        listNotification.add(Notify("Chúng ta xứng đáng có một tấm bằng tốt hơn ✨","Mở app ra, Kivo có bí kíp cho bạn!"))
        listNotification.add(Notify("He sờ lô. Hơ sờ lili 👋","Đang làm gì mà không vào ôn thi ngay đi!"))
        listNotification.add(Notify("Lười học, mẹ biết mẹ buồn đó","Đừng lười nữa, hãy chăm lên 💪🏆"))
        listNotification.add(Notify("Bao ngày trôi qua anh nào đâu hay","Em ngồi nơi đây như người say mong anh về "))
        listNotification.add(Notify("Kể từ lúc cậu sang nói lời chào","Đến nay Kivo đã thấy yêu cậu đến điên đầu, người có hay ><"))
        listNotification.add(Notify("Tại nhiều khi mình làm biếng học bài. ","Chứ hông phải mình hông chăm. Người ta chăm 9 nước thì mình cũng được 6 nước."))
        listNotification.add(Notify("Cậu ấy 10 điểm","Nhưng thi sát nút rồi vẫn không chịu ôn."))
        listNotification.add(Notify("Ơ động đất à?","Không phải, đó là bọn anh đang ôn thi."))
        listNotification.add(Notify("Lêu lêu lêu... Ô kìa mắc cỡ chưa? ","Trong lớp của mình còn ai lười biếng bằng 😝"))
        listNotification.add(Notify("Cậu chỉ mới đến đây nên đâu biết được Kivo là ai","Kivo đã đi theo cậu rất lâu rồi dù Kivo biết điều đó là sai"))
        listNotification.add(Notify("Sáng nay chợt tỉnh dậy, Kivo lại thấy nhớ cậu.","Liệu rằng giờ này cậu có lỡ quên vào ứng dụng làm vài bài không?"))
        listNotification.add(Notify("Thay mặt mọi cô gái trên thế giới","Ôn thi đi 💯"))
        listNotification.add(Notify("Họ hỏi chị nghĩ sao về những cái dạng đề đang hot","Chị không biết, chị chịu 🤷‍♀️"))
        listNotification.add(Notify("Chị đọc noti bạn Kivo cổ vũ chị và show love ❤️‍🔥 ","Chị đồng ý, chị iu 😍"))
        listNotification.add(Notify("Cậu ơi, hôm nay Kivo nhớ cậu","MUỐN XỈU 😶‍🌫️"))
        listNotification.add(Notify("Việc ôn thi cứ như ngã tư không đèn🚦","Thời gian qua, chẳng thể biết ta nên dừng lại hay đi tiếp"))
        listNotification.add(Notify("Từng ngày từng tháng trôi qua thành năm","\"Em vẫn mong chờ bằng Toeic\nBước qua bao đề ôn, ôi nỗi đau em mang thật nhiều\""))
        listNotification.add(Notify("Tôi hỏi cái quạt có nên ngừng yêu Kivo không.","Nó lắc đầu cả đêm."))
        listNotification.add(Notify("Vậy là gần đi hết 2022 rồi. ","Mình lại có thêm 1 năm mới ôn thi tiếp 🤧"))
        listNotification.add(Notify("Bình thường ghét học bài lắm","Nhưng ôn thi bằng Kivo thì thấy cũng dễ thương 🥺"))
        listNotification.add(Notify("Vài câu nói có khiến người thay đổi","để chăm chỉ ôn luyện hơn không?"))
        listNotification.add(Notify("Một nụ cười bằng 😁","mấy ngày rồi chưa vào ôn thi?"))
        listNotification.add(Notify("\"O\" tròn như quả trứng gà.","\"\"\"Ô\"\" thì đội mũ.\n\"\"Ơ\"\" kìa học bài đi!\""))
        listNotification.add(Notify("Người có chí thì nên","luyện thi có Kivo thì vững."))
        listNotification.add(Notify("Gần mực thì đen.", "Gần mực thì đen."))
        listNotification.add(Notify("ABC đi ôn thi đi","Ôn thi đi chứ không em thấy hơi phiền 🤗"))
        listNotification.add(Notify("Đừng trông đợi cái nốt ruồi ở tai sẽ tự đi làm kiếm tiền nữa 💸","Mở app ra và học ngay đi!!!"))
        listNotification.add(Notify("Đọc đề thi - Khó, Nam Cường","\"Làm bài thi - Tại vì sao, RPT MCK\nBiết kết quả - Một ngàn nỗi đau, Văn Mai Hương\""))
        listNotification.add(Notify("Muốn có tấm bằng không ai có được","Phải chịu những thứ không ai chịu được"))
        listNotification.add(Notify("Đừng lướt Learn on Tiktok nữa ❌","Trên đó không giúp bạn đỗ Toeic đâu!"))
        listNotification.add(Notify("Dù ai nói ngả nói nghiêng","học xong thì nhớ, vô thi thì quên."))
        listNotification.add(Notify("Muốn sang thì bắc cầu Kiều","Muốn qua tiếng Nhật thì tìm thầy Kivo."))
        listNotification.add(Notify("Kiến thức rồi cũng ra đi.","Chỉ có tấm bằng là ở lại."))
        listNotification.add(Notify("Lúc này nếu ngủ bạn sẽ có một giấc mơ.","Nhưng lúc này nếu học thì bạn sẽ thực hiện được giấc mơ đó."))
        listNotification.add(Notify("Anh sẽ thấy ngoài kia đấy bao cô gái như em","Cũng cần được ôn, cần được thi, cần đỗ Toeic."))
        listNotification.add(Notify("Nếu Kivo không mở lời","Có phải chúng ta sẽ không bao giờ nói chuyện với nhau nữa đúng không? 😖"))
        listNotification.add(Notify("Thà để giọt mồ hôi rơi trên trang sách.","Còn hơn giọt nước mắt rơi trên đề thi."))
        listNotification.add(Notify("Cha mẹ khó nhọc nuôi ta lớn.","Bài tập chơi “khó” khiến ta khôn."))
        listNotification.add(Notify("Có 1 đề thi đang chờ bạn.","Mở app ra và làm thôi!"))
        listNotification.add(Notify("Lại là Kivo đây.","Đừng bỏ lỡ bài học ngày hôm nay nhé!"))
        listNotification.add(Notify("Chỉ 10 phút luyện tập hằng ngày thôi.","Tấm bằng Toeic đang ở rất gần rồi!"))
        listNotification.add(Notify("Vì một tương lai cầm bằng đi khoe khắp nơi.","Mời bạn vào Kivo làm vài bài ><"))

        // If MainActivity is already on top of the task, CLEAR_TOP together with SINGLE_TOP reuses
        // that instance instead of stacking a new one. Any activities above it are cleared.
        mainActiviy.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // PendingIntent.FLAG_IMMUTABLE exists only from API 23, so older versions pass 0. Request
        // code 0 with this same intent resolves to the same PendingIntent on every run.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, 0, mainActiviy, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, mainActiviy, 0)
        }
        // Notification channels exist only from API 26. The channel is created again on every
        // delivery, before any notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.init()
            with(NotificationChannelHelper.createChannel()) {
                NotificationChannelHelper.configureChannel(this)
                notificationManager.createNotificationChannel(this)
            }

        }
        // Advance the reminder counter that picks today's notification text
        appPreferences.preferences.run {
            // Reads the counter (default 0) and adds 1, so the first reminder ever uses 1. apply()
            // writes to disk asynchronously, but it updates the in-memory preferences at once.
            // Because of that, the read below already sees the new value.
            val number= getInt("number",0)+1
            edit().run {
                putInt("number",number).apply()
            }
        }
        val sharedPreferences=appPreferences.preferences
        // Same value as computed above. It drives both the English word id and the Vietnamese list
        // index.
        val number=sharedPreferences.getInt("number",0)
        // English shows a word from the theory database, Vietnamese rotates through the messages above
        when (appPreferences.languageDevice){
            "en" -> {
                // The database path is the app's files directory plus a file name taken from a
                // string resource. When no file exists there, the fallback strings are used.
                val databasePath=File(context.filesDir.toString()+"/"+context.getString(com.belmevex.migiitoeic.R.string.theory_db_name))
                if(databasePath.exists()){
                    try {
                        // The database is opened read-only, and use closes it when the block ends,
                        // whether the block returns or throws.
                        val database=SQLiteDatabase.openDatabase(databasePath.absolutePath,null,SQLiteDatabase.OPEN_READONLY)
                        database.use {
                        // Selects the word whose id equals the counter, so English users move one
                        // id forward per reminder. For example, counter 5 loads row id 5. Once the
                        // counter passes the highest id, no row is found and the fallback text is
                        // shown from then on.
                        val cursor=database.rawQuery(
                            "SELECT * FROM words WHERE id == ${number}",
                            null
                        )
                        cursor.use {
                        // getColumnIndex returns -1 for a missing column, so all three columns
                        // must exist and a row must be present. The title then reads "word
                        // /pronounce/" and the content is short_mean. For example, a row with word
                        // "apply" and pronounce "əˈplaɪ" gives the title "apply /əˈplaɪ/".
                        if(cursor.moveToFirst() && cursor.getColumnIndex("word")>=0
                            && cursor.getColumnIndex("pronounce")>=0
                            && cursor.getColumnIndex("short_mean")>=0){ appPreferences.setTitleNotify(
                            "${cursor.getString((cursor.getColumnIndex("word")))} /${cursor.getString(cursor.getColumnIndex("pronounce"))}/")
                            appPreferences.setContentNotify(cursor.getString((cursor.getColumnIndex("short_mean"))))
                        } else {
                            appPreferences.setTitleNotify(context.getString(com.belmevex.migiitoeic.R.string.content_notify))
                            appPreferences.setContentNotify(context.getString(com.belmevex.migiitoeic.R.string.content_study_reminder))
                        }
                        cursor.close()
                        }
                        }
                    }catch (e: SQLiteDatabaseCorruptException){
                        // A corrupt database file gets the same fallback title and content as a
                        // missing file or a missing row.
                        appPreferences.setTitleNotify(context.getString(com.belmevex.migiitoeic.R.string.content_notify))
                        appPreferences.setContentNotify(context.getString(com.belmevex.migiitoeic.R.string.content_study_reminder))
                    }
                }else {
                    appPreferences.setTitleNotify(context.getString(com.belmevex.migiitoeic.R.string.content_notify))
                    appPreferences.setContentNotify(context.getString(com.belmevex.migiitoeic.R.string.content_study_reminder))
                }
            }
            "vi" -> {
                // Rotates through the list by remainder. With 97 entries, counter 1 gives index 1
                // (the second entry), counter 97 gives index 0, and counter 98 gives index 1
                // again.
                appPreferences.setTitleNotify(listNotification[number%listNotification.size].title)
                appPreferences.setContentNotify(listNotification[number%listNotification.size].content)
            }
            else -> {
                // Every language other than "en" and "vi" uses the two string resources, which
                // Android resolves for the device locale.
                appPreferences.setTitleNotify(context.getString(com.belmevex.migiitoeic.R.string.content_notify))
                appPreferences.setContentNotify(context.getString(com.belmevex.migiitoeic.R.string.content_study_reminder))
            }
        }

        // "default" is the channel id passed to the builder for this notification.
        val builder = NotificationBuilder(context, "default").apply {
            setAutoCancel(true)
            notification.icon = R.drawable.ic_toiec_push_firebase_2
            // Title and content are read back from preferences rather than taken from the branch
            // above, so they rely on the setters having stored them. A missing value becomes an
            // empty string before formatText is applied.
            contentTitle = NotificationBuilder.formatText(sharedPreferences.getString("titleNotify", "") ?: "")
            contentText = NotificationBuilder.formatText(sharedPreferences.getString("contentNotify", "") ?: "")
            setStyle(NotificationStyle())
            notification.vibrate = longArrayOf(1000L,1000L,1000L,1000L,1000L)
            contentIntent = pendingIntent
            setLights(Color.BLUE, 3000, 3000)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        try {
            // Notification id 1 is fixed, so a new reminder replaces any earlier one still shown.
            // A NullPointerException from build or notify is only logged, and execution goes on to
            // reschedule the alarm.
            notificationManager.notify(1, builder.build())
        }catch (e: NullPointerException){
            Log.d("check_bro", "null ReminderService")
        }


        // nextTimeNotify is exactly one day from now at the current clock time. It is not the
        // configured reminder time used for the alarm below, so the two values can differ.
        val calNext = Calendar.getInstance()
        calNext.add(Calendar.DATE, 1)
        val nextTimeNotify=calNext.timeInMillis
        sharedPreferences.edit()
            .putLong("nextTimeNotify",nextTimeNotify)
            .apply()

        // Reminder time is stored as "hour:minute"; anything unparsable falls back to 0
        val listTimeNotify=appPreferences.getTimeReminder().run {
            // Both parts default to 0, so text without ":" becomes 00:00. "7:30" gives (7, 30).
            // "7:ab" gives (7, 0), because each part is parsed on its own. "1:2:3" splits into
            // three parts and stays (0, 0). The values are not range-checked.
            var hour=0
            var minute=0
            if(this.contains(":")){
                split(":").run {
                    if(size==2){
                        try {
                            hour=this[0].toInt()
                        }catch (e: NumberFormatException){
                        }
                        try {
                            minute=this[1].toInt()
                        }catch (e: NumberFormatException){
                        }
                    }
                }
            }
            hour to minute
        }

        // The alarm is always set for tomorrow at hour:minute:01, even when today's reminder time
        // is still ahead. For example, a delivery at 21:00 with "20:30" stored leads to tomorrow
        // 20:30:01. Milliseconds are left as they were at the moment of the call. Calendar is
        // lenient by default, so an out-of-range hour such as 25 rolls over into the following
        // day.
        val calReminder=Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY,listTimeNotify.first)
            set(Calendar.MINUTE,listTimeNotify.second)
            set(Calendar.SECOND, 1)
        }

        // Request code 100 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on every run.
        // Setting an alarm with an equal PendingIntent replaces the earlier alarm, so only one
        // reminder stays pending.
        val i = Intent(context, ReminderService::class.java).run {
            PendingIntent.getBroadcast(context, 100, this,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // The alarm uses the wall-clock time computed above. On API 23 and higher it goes through
        // AlarmCompat.
        val alarmManager=context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmCompat.setExactAlarm(alarmManager, calReminder.timeInMillis, i)
        } else {
            // RTC_WAKEUP wakes the device at the given wall-clock time, and setExact keeps the
            // system from moving the alarm into a batch.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,calReminder.timeInMillis,i)
        }
    }

}
