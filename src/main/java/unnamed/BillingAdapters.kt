package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

// Play Billing builders and results under the names the billing callbacks use.

/** A Play Billing result (obfuscated name); [a] is its response code. */
typealias wv = BillingResult

val BillingResult.a: Int
    get() = responseCode

/** Builds one product entry of a product-details query. */
class ProductQueryBuilder {
    var productId: String? = null
    var productType: String? = null
    var offerToken: String? = null

    fun build(): QueryProductDetailsParams.Product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId ?: throw IllegalArgumentException("Product id must be provided."))
        .setProductType(productType ?: throw IllegalArgumentException("Product type must be provided."))
        .build()
}

typealias ProductEntryBuilder = ProductQueryBuilder

/** A list holding one product entry. */
fun SingleProductList(product: QueryProductDetailsParams.Product): List<QueryProductDetailsParams.Product> = listOf(product)

/** Builds the product-details query from its product list. */
class BillingParamsBuilder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    private var productList: List<QueryProductDetailsParams.Product> = emptyList()

    fun setProductList(list: List<*>) {
        productList = list.map { it as QueryProductDetailsParams.Product }
    }

    fun build(): QueryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
}

typealias QueryParamsBuilder = BillingParamsBuilder

object FixedList {
    /** The first [size] elements of [array] as an unmodifiable list. */
    @JvmStatic
    fun <T> fromArray(size: Int, array: Array<T>): List<T> = array.asList().subList(0, size)
}

/** A product type as the app-events purchase logging passes it. */
enum class ProductType2(val value: String) {
    INAPP("inapp"),
    SUBS("subs");

    val type: String get() = value
}
