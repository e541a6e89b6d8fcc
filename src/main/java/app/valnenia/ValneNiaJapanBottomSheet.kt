package app.valnenia

/** The "jp" bank-transfer sheet: three prices and the e-mail order, with the transfer details stored under "jp". */
class ValneNiaJapanBottomSheet(currency: String, priceAmount1: Long, priceAmount2: Long, priceAmount3: Long) :
    ValneNiaBottomSheet(currency, priceAmount1, priceAmount2, priceAmount3) {

    override fun countryCode() = "jp"
}
