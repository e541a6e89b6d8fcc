package viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belmevex.migiitoeic.model.download.ItemDownloadObject

/**
 * The activity's shared view model: the event streams MainActivity observes (purchase, ads, premium,
 * notify, the sixteen part downloads, recreate), the ones it sends (back presses per screen), and the
 * home screen's (removed account or ads, sign-in, route level and detail, history evaluation, profile
 * update, download offer).
 */
class MainViewModel : ViewModel() {
    val purchaseEvent = MutableLiveData<String>()
    val bottomMarginEvent = MutableLiveData<Int>()
    val ratingDialogEvent = MutableLiveData<String>()
    val premiumEvent = MutableLiveData<String>()
    val adsEvent = MutableLiveData<String>()
    val webViewEvent = MutableLiveData<String>()
    val notifyEvent = MutableLiveData<String>()
    val downloadAllEvent = MutableLiveData<String>()
    val recreateEvent = MutableLiveData<String>()
    val setupNotifyMireNorEvent = MutableLiveData<String>()
    @JvmField val removeAdsEvent = MutableLiveData<String>()
    @JvmField val removeAccountEvent = MutableLiveData<String>()
    @JvmField val signInEvent = MutableLiveData<String>()
    @JvmField val changeLevelRouteEvent = MutableLiveData<String>()
    @JvmField val evaluateHistoryEvent = MutableLiveData<Bundle?>()
    @JvmField val selectedDetailRouteEvent = MutableLiveData<String>()
    @JvmField val eventInfoUpdateEvent = MutableLiveData<String>()
    @JvmField val showDownloadDialogEvent = MutableLiveData<String>()
    val backEvent = MutableLiveData<String>()
    @JvmField val keyboardBottom = MutableLiveData<Int>()
    val partDownload1 = MutableLiveData<ItemDownloadObject>()
    val partDownload2 = MutableLiveData<ItemDownloadObject>()
    val partDownload3 = MutableLiveData<ItemDownloadObject>()
    val partDownload4 = MutableLiveData<ItemDownloadObject>()
    val partDownload5 = MutableLiveData<ItemDownloadObject>()
    val partDownload6 = MutableLiveData<ItemDownloadObject>()
    val partDownload7 = MutableLiveData<ItemDownloadObject>()
    val partDownload8 = MutableLiveData<ItemDownloadObject>()
    val partDownload9 = MutableLiveData<ItemDownloadObject>()
    val partDownload10 = MutableLiveData<ItemDownloadObject>()
    val partDownload11 = MutableLiveData<ItemDownloadObject>()
    val partDownload12 = MutableLiveData<ItemDownloadObject>()
    val partDownload13 = MutableLiveData<ItemDownloadObject>()
    val partDownload14 = MutableLiveData<ItemDownloadObject>()
    val partDownload15 = MutableLiveData<ItemDownloadObject>()
    val partDownload16 = MutableLiveData<ItemDownloadObject>()

    fun onBackEvent(event: String) {
        backEvent.value = event
    }

    fun onAdsEvent(event: String) {
        adsEvent.value = event
    }

    fun onPremiumEvent(event: String) {
        premiumEvent.value = event
    }

    fun setSignIn(event: String) {
        signInEvent.value = event
    }

    fun updateDownloadPart1(item: ItemDownloadObject) {
        partDownload1.value = item
    }

    fun updateDownloadPart2(item: ItemDownloadObject) {
        partDownload2.value = item
    }

    fun updateDownloadPart3(item: ItemDownloadObject) {
        partDownload3.value = item
    }

    fun updateDownloadPart4(item: ItemDownloadObject) {
        partDownload4.value = item
    }

    fun updateDownloadPart5(item: ItemDownloadObject) {
        partDownload5.value = item
    }

    fun updateDownloadPart6(item: ItemDownloadObject) {
        partDownload6.value = item
    }

    fun updateDownloadPart7(item: ItemDownloadObject) {
        partDownload7.value = item
    }

    fun updateDownloadPart8(item: ItemDownloadObject) {
        partDownload8.value = item
    }

    fun updateDownloadPart9(item: ItemDownloadObject) {
        partDownload9.value = item
    }

    fun updateDownloadPart10(item: ItemDownloadObject) {
        partDownload10.value = item
    }

    fun updateDownloadPart11(item: ItemDownloadObject) {
        partDownload11.value = item
    }

    fun updateDownloadPart12(item: ItemDownloadObject) {
        partDownload12.value = item
    }

    fun updateDownloadPart13(item: ItemDownloadObject) {
        partDownload13.value = item
    }

    fun updateDownloadPart14(item: ItemDownloadObject) {
        partDownload14.value = item
    }

    fun updateDownloadPart15(item: ItemDownloadObject) {
        partDownload15.value = item
    }

    fun updateDownloadPart16(item: ItemDownloadObject) {
        partDownload16.value = item
    }
}
