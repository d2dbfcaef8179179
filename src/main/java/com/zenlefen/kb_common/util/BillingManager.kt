/*
 * Wraps a Google Play BillingClient so callers can buy subscriptions or one-time products, look up
 * offers and the store country, and restore subscription purchases. Public entry points run in
 * billingScope on the main thread and first await awaitBillingReady, which reaches
 * startBillingConnection through connectionGate until a setup succeeds and sets hasConnectedOnce.
 * A purchase goes through querySkuDetails, querySkuDetailsWhenReady, optionally querySubscription
 * (which leaves the chosen offer token in offerToken), and then launchBillingFlow. Play sends the
 * outcome to the listener built in setupBillingClient, which routes it through handlePurchase to
 * the callback. release() must be the last call, since it cancels the scope, closes the gate and
 * ends the connection.
 */
package com.zenlefen.kb_common.util

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenlefen.kb_common.R

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds a single BillingClient that is created in init, so construction starts connecting at once,
 * and setCallback may replace the listener afterwards.
 */
class BillingManager(
    private val context: Context,
    private var callback: BillingCallback?
) {
    /**
     * Outcomes of purchase and restore calls. onPurchaseFailed also reports connection and lookup
     * errors and a region-unavailable result from Play, and its message may be empty.
     */
    interface BillingCallback {
        fun onPurchaseSuccess(purchase: Purchase)
        fun onPurchaseFailed(message: String)

        fun onPurchaseCanceled()

        fun onStartPurchase()

        fun onRestorePurchasesSuccess(purchaseList: List<Purchase>)

        fun onRestorePurchasesFailed(message: String)
    }

    /**
     * Assigned in setupBillingClient, which runs from init, so it is set before any other method
     * can run.
     */
    private lateinit var billingClient: BillingClient
    private var mProductDetails: ProductDetails? = null

    /**
     * Product type of the current purchase, set by querySkuDetailsWhenReady. handlePurchase reuses
     * it to look up purchased products, so it always reflects the most recent querySkuDetails
     * call.
     */
    private var mSkuType: String = "subs"
    /**
     * Both are assigned in querySkuDetailsWhenReady before the coroutine that reads them is
     * launched, so that path never reads them uninitialized.
     */
    private lateinit var mBasePlanId: String
    private lateinit var mOfferId: String
    private var mProfileId: String = ""

    /**
     * Token of a subscription to replace. When it is valid, launchBillingFlow adds subscription
     * update params.
     */
    private var mOldToken: String = ""

    /**
     * Offer chosen by the last querySubscription. launchBillingFlow falls back to the first offer
     * when this matches none, which includes the empty default.
     */
    private var offerToken: String = ""

    /** Cancelled in release(). */
    private val billingScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Coordinates connection attempts. startBillingConnection supplies the block that runs an
     * attempt, and release() closes the gate with connectionClosedResult.
     */
    private val connectionGate = BillingConnectionGate<BillingResult>()

    /**
     * Returned without touching the client once a setup has succeeded. Its code 0 is what
     * isSuccessful accepts.
     */
    private val connectionReadyResult = BillingResult.newBuilder()
        .setResponseCode(0)
        .setDebugMessage("BillingClient is ready")
        .build()

    /**
     * Returned after release(). Its code -1 is not 0, so every caller treats it as a connection
     * error.
     */
    private val connectionClosedResult = BillingResult.newBuilder()
        .setResponseCode(-1)
        .setDebugMessage("BillingManager has been released")
        .build()

    /** Once true, every subsequent billing op skips redundant startConnection. */
    @Volatile
    private var hasConnectedOnce = false

    /**
     * Volatile, so the flag written in release() is seen by coroutines and billing callbacks that
     * read it.
     */
    @Volatile
    private var released = false

    /**
     * Weak reference used only by handleCallback. setCallback keeps it in step with callback, but
     * the constructor argument is never wrapped into it.
     */
    private var callbackRef: WeakReference<BillingCallback>? = null

    /**
     * Runs after all the field initializers above it, so connectionGate and the result constants
     * exist when the first connection starts.
     */
    init {
        setupBillingClient()
    }

    /**
     * Await the shared connection attempt, or return the cached result once
     * the manager has been released or has connected.
     * Once `hasConnectedOnce` is true, no startConnection is performed again.
     */
    private suspend fun awaitBillingReady(): BillingResult {
        // Checked first, so a released manager never reconnects, even if an earlier setup had
        // succeeded.
        if (released) return connectionClosedResult
        if (hasConnectedOnce) return connectionReadyResult
        // Suspends until onBillingSetupFinished, onBillingServiceDisconnected or a thrown
        // exception completes the attempt.
        return startBillingConnection().await()
    }

    /**
     * For example, a debug message of "Service unavailable" becomes "client error: Service
     * unavailable".
     */
    private fun connectionErrorMessage(billingResult: BillingResult): String {
        return "client error: ${billingResult.debugMessage}"
    }

    /**
     * Only purchases in the PURCHASED state go to consumeAsync. The lambda's result is discarded,
     * and success is reported with the whole list, including pending purchases, without waiting
     * for the consume calls.
     */
    private fun consumePurchases(purchaseList: List<Purchase>) {
        for (purchase in purchaseList) {
            // 只消耗已完成的购买
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.consumeAsync(consumeParams) { billingResult, _ -> billingResult.responseCode }
            }
        }
        callback?.onRestorePurchasesSuccess(purchaseList)
    }

    /**
     * Exactly one of purchase or error is expected. Success wins if both are given, and nothing is
     * reported if both are null.
     */
    private fun handleCallback(purchase: Purchase?, error: String?) {
        // Reads the weak reference set by setCallback, not the callback field. If no listener was
        // set that way, or it has been collected, only an error is logged.
        val currentCallback = callbackRef?.get()
        currentCallback?.let { cb ->
            if (purchase != null) {
                cb.onPurchaseSuccess(purchase)
            } else if (error != null) {
                cb.onPurchaseFailed(error)
            }
        } ?: Log.e("BillingClient", "Callback is null, cannot trigger onPurchaseSuccess or onPurchaseFailed")
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.d("BillingClient", "Handling purchase: ${purchase.purchaseToken}")
        // Pending and unspecified purchases stop here with no callback, so the caller hears
        // nothing until Play sends a later update.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.d("BillingClient", "Purchase not completed yet, state=${purchase.purchaseState}")
            return
        }
        // A purchase can cover several products. Each one is looked up with the product type from
        // the last querySkuDetails call.
        val productIds = purchase.products
        val productList = productIds
            .map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(mSkuType)
                    .build()
            }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Success is reported only when the lookup succeeds and returns at least one product. The
        // product details themselves are not passed on.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0 && productDetailsList.productDetailsList.isNotEmpty()) {
                val productDetails = productDetailsList.productDetailsList.first()
                // 统一处理购买成功的情况
                handleCallback(purchase, null)
            } else {
                Log.e("BillingClient", "Failed to query ProductDetails: ${billingResult.debugMessage}")
                handleCallback(null, "Failed to query product details")
            }
        }
    }

    /**
     * 0 is the Play Billing OK code, the same check the other methods write inline.
     */
    private fun isSuccessful(billingResult: BillingResult): Boolean {
        return billingResult.responseCode == 0
    }

    /**
     * Builds the Play purchase request from the stored profile id, old token and offer token, then
     * launches it on the main thread.
     */
    private suspend fun launchBillingFlow(productDetails: ProductDetails) {
        val userId = MmkvStore.getInstance().getString("user_id_pay")
        val flowParamsBuilder = BillingFlowParams.newBuilder().setObfuscatedAccountId(userId).setObfuscatedProfileId(mProfileId)

        // 有旧订阅时设置替换订阅参数
        if (StringUtil.isValidString(mOldToken)) {
            // Replacement params are added only when a valid old subscription token came with
            // querySkuDetails, so the flow is sent as a change to that subscription.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(mOldToken)
                .setSubscriptionReplacementMode(5)
                .build()
            flowParamsBuilder.setSubscriptionUpdateParams(updateParams)
        }

        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)

        // One-time products have no subscription offers, so no offer token is set for them.
        val offerDetails = productDetails.subscriptionOfferDetails ?: emptyList()

        if (offerDetails.isNotEmpty()) {
            // Example: with offers carrying tokens A and B, a stored offerToken of B selects B,
            // while a stored empty token or C selects A.
            val selectedOfferToken = offerDetails.find { it.offerToken == offerToken }?.offerToken
                ?: offerDetails.first().offerToken
            productDetailsParamsBuilder.setOfferToken(selectedOfferToken)
        }

        val productDetailsParamsList = listOf(productDetailsParamsBuilder.build())
        flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)

        // Checked after the params are built, so a non-Activity context fails before anything is
        // shown to the user.
        val context = context as? Activity
        if (context == null) {
            Log.e("BillingClient", "Context is not an Activity")
            callback?.onPurchaseFailed("Context is not an Activity")
            return
        }

        val billingFlowParams = flowParamsBuilder.build()
        // launchBillingFlow is a UI-thread call. The switch costs nothing when the caller is
        // already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            val billingResult = billingClient.launchBillingFlow(context, billingFlowParams)
            // Only code 0 notifies the caller here, while a canceled or failed launch is just
            // logged. The final purchase result arrives separately through the
            // PurchasesUpdatedListener.
            when (billingResult.responseCode) {
                0 -> {
                    callback?.onStartPurchase()
                    Log.d("BillingClient", "Billing flow launched successfully")
                }

                1 -> {
                    Log.d("BillingClient", "Billing flow launch canceled: ${billingResult.debugMessage}")
                }

                else -> {
                    Log.e("BillingClient", "launch billing flow failed: code=${billingResult.responseCode}, message=${billingResult.debugMessage}")
                }
            }
        }
    }

    /**
     * 查询商品详情
     */
    fun querySkuDetails(productId: String, skuType: String, profileId: String, basePlanId: String?, offerId: String?, oldToken: String? = null) {
        // Returns immediately. The connection wait and the product lookup run in billingScope, and
        // a failed connection is reported through onPurchaseFailed.
        billingScope.launch {
            val readyResult = awaitBillingReady()
            if (!isSuccessful(readyResult)) {
                val errorMsg = connectionErrorMessage(readyResult)
                Log.e("BillingClient", errorMsg)
                callback?.onPurchaseFailed(errorMsg)
                return@launch
            }

            querySkuDetailsWhenReady(productId, skuType, profileId, basePlanId, offerId, oldToken)
        }
    }

    /**
     * Stores the request's type, profile id, plan, offer and old token in fields, because
     * launchBillingFlow and handlePurchase read them from there later instead of taking them as
     * arguments.
     */
    private fun querySkuDetailsWhenReady(productId: String, skuType: String, profileId: String, basePlanId: String?, offerId: String?, oldToken: String?) {
        mSkuType = skuType
        mProfileId = profileId
        mOldToken = oldToken.toString()
        mBasePlanId = basePlanId.toString()
        mOfferId = offerId.toString()
        val productList = listOf(
            QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(productId)
                .setProductType(mSkuType)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0 && 0 < productDetailsList.productDetailsList.size) {
                productDetailsList.productDetailsList.let { details ->
                    for (productDetails in details) {
                        // Each returned product gets its own coroutine on billingScope, so the
                        // flow launch can suspend on querySubscription, and release() cancels
                        // these coroutines.
                        billingScope.launch {
                            try {
                                Log.d("BillingClient", "SKU details: $productDetails")

                                // 仅在 basePlanId 或 offerId 不为空时执行查询
                                if (StringUtil.isValidString(mBasePlanId) || StringUtil.isValidString(mOfferId)) {
                                    // Runs only when a plan id or offer id was given. It must
                                    // finish before launchBillingFlow because it sets offerToken.
                                    withContext(Dispatchers.IO) {
                                        querySubscription(productId, mBasePlanId, mOfferId)
                                    }
                                }
                                launchBillingFlow(productDetails)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Log.e("BillingClient", "Error processing SKU details: ${e.message}")
                                callback?.onPurchaseFailed("Error processing SKU details: ${e.message}")
                            }
                        }
                    }
                }
            } else {
                callback?.onPurchaseFailed("query SKU error: ${billingResult.debugMessage}")
                Log.d("BillingClient", "query SKU error: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * 恢复用户的订阅购买
     */
    private fun restorePurchasesWhenReady() {
        // Only subscriptions are queried, whatever product type was used for purchases.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchaseList ->
            if (billingResult.responseCode == 0) {
                // An empty list and a failed query both report the same no-restorable-orders text.
                if (purchaseList.isNotEmpty()) {
                    consumePurchases(purchaseList)
                } else {
                    callback?.onRestorePurchasesFailed(context.getString(R.string.txt_no_restorable_orders))
                }
            } else {
                callback?.onRestorePurchasesFailed(context.getString(R.string.txt_no_restorable_orders))
            }
        }
    }

    /**
     * Creates the client with the listener that receives every purchase result, then starts
     * connecting right away.
     */
    private fun setupBillingClient() {
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            // 使用 when 表达式确保所有情况都被处理
            when (billingResult.responseCode) {
                // Each purchase goes to handlePurchase, which reports success only for completed
                // purchases and only after a product lookup.
                0 -> { // BillingResponseCode.OK == 0
                    purchases?.forEach { handlePurchase(it) }
                }
                1 -> {
                    // User cancellation gets its own callback instead of a failure.
                    callback?.onPurchaseCanceled()
                }
                4 -> {
                    // Code 4 becomes a region-unavailable message taken from resources. Code 7
                    // sends an empty message, and any other code forwards Play's debug text.
                    callback?.onPurchaseFailed(context.getString(R.string.txt_sorry_the_product_is_not_available_in_your_region))
                }
                7 -> {
                    callback?.onPurchaseFailed("")
                }
                else -> {
                    callback?.onPurchaseFailed(billingResult.debugMessage)
                }
            }
        }

        // Pending one-time purchases are enabled, so handlePurchase can receive purchases that are
        // not yet PURCHASED.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .build()

        // Setup the BillingClient.
        startBillingConnection()
    }

    /**
     * Returns the connection attempt from the connection gate. The attempt
     * calls `billingClient.startConnection(...)` unless the client has
     * connected before, in which case it completes with the ready result.
     */
    private fun startBillingConnection(): CompletableDeferred<BillingResult> {
        // The block receives the deferred to complete, and every path inside it completes that
        // deferred. CompletableDeferred ignores later completions, so a disconnect after setup
        // does not change a result that was already delivered.
        return connectionGate.getOrStart { attempt ->
            if (hasConnectedOnce) {
                attempt.complete(connectionReadyResult)
                return@getOrStart
            }

            try {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Only success sets hasConnectedOnce. A failed setup leaves it false, so
                        // the next awaitBillingReady goes to startBillingConnection again.
                        if (billingResult.responseCode == 0) {
                            hasConnectedOnce = true
                            Log.d("BillingClient", "BillingClient setup finished")
                        } else {
                            Log.d("BillingClient", "BillingClient setup failed: ${billingResult.debugMessage}")
                        }
                        attempt.complete(billingResult)
                    }

                    override fun onBillingServiceDisconnected() {
                        attempt.complete(
                            BillingResult.newBuilder()
                                .setResponseCode(-1)
                                .setDebugMessage("Billing service disconnected during setup")
                                .build()
                        )
                    }
                })
            } catch (exception: Exception) {
                // A throw from startConnection becomes a -1 result instead of escaping the gate
                // block.
                attempt.complete(
                    BillingResult.newBuilder()
                        .setResponseCode(-1)
                        .setDebugMessage("Failed to start billing connection: ${exception.message.orEmpty()}")
                        .build()
                )
            }
        }
    }

    /**
     * 查询一次性商品
     */
    suspend fun queryOneTimeProduct(productId: String?): ProductDetails? {
        Log.d("BillingClient", "queryOneTimeProduct: 传入的 productId=$productId")

        // Returns null both when the connection fails and when the product is not found, so
        // callers cannot tell the two cases apart.
        val readyResult = awaitBillingReady()
        if (!isSuccessful(readyResult)) {
            Log.e("BillingClient", connectionErrorMessage(readyResult))
            return null
        }

        val productList = listOf(
            QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(productId.orEmpty())
                .setProductType("inapp")
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Bridges the callback-based query into this suspend function. Both branches of the
        // callback complete it.
        val deferred = CompletableDeferred<ProductDetails?>()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0 && productDetailsList.productDetailsList.isNotEmpty()) {
                // 确保 productDetailsList 不为空后，进行正常的业务处理
                val productDetails = productDetailsList.productDetailsList.firstOrNull()

                deferred.complete(productDetails)

                Log.d("BillingClient", "找到的 ProductDetails: ${productDetails?.productId}, ${productDetails?.subscriptionOfferDetails}")
            } else {
                deferred.complete(null)
            }
        }

        // The await runs on IO, and the result is still returned to the caller's context.
        return withContext(Dispatchers.IO) {
            deferred.await()
        }
    }

    /**
     * Returns the Play store country code, or null if either the connection or the config request
     * fails.
     */
    suspend fun queryStorefrontRegion(): String? {
        val deferred = CompletableDeferred<String?>()

        val readyResult = awaitBillingReady()
        if (!isSuccessful(readyResult)) {
            Log.e("BillingClient", connectionErrorMessage(readyResult))
            return null
        }

        val params = GetBillingConfigParams.newBuilder().build()
        billingClient.getBillingConfigAsync(params) { billingResult, config ->
            if (billingResult.responseCode == 0 && config != null) {
                val countryCode = config.countryCode
                Log.d("BillingClient", "Google Play Store Country Code: $countryCode")
                deferred.complete(countryCode)
            } else {
                Log.e("BillingClient", "Failed to query billing config: ${billingResult.debugMessage}")
                deferred.complete(null)
            }
        }
        return withContext(Dispatchers.IO) {
            deferred.await()
        }
    }

    /**
     * 查询订阅商品信息
     */
    suspend fun querySubscription(productId: String?, bid: String?, oid: String?): ProductDetails.SubscriptionOfferDetails? {
        // Picks one subscription offer for productId, stores its token in offerToken for the next
        // launchBillingFlow, and also returns that offer.
        Log.d("BillingClient", "querySubscription: bid=$bid, oid=$oid")

        val readyResult = awaitBillingReady()
        if (!isSuccessful(readyResult)) {
            Log.e("BillingClient", connectionErrorMessage(readyResult))
            return null
        }

        val productList = listOf(
            QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(productId.orEmpty())
                .setProductType("subs")
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        val deferred = CompletableDeferred<ProductDetails.SubscriptionOfferDetails?>()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0 && productDetailsList.productDetailsList.isNotEmpty()) {
                // 确保 productDetailsList 不为空后，进行正常的业务处理
                val productDetails = productDetailsList.productDetailsList.first()
                mProductDetails = productDetails

                val offerDetails = productDetails.subscriptionOfferDetails ?: emptyList()

                Log.d("BillingClient", "所有优惠活动：")
                for (detail in offerDetails) {
                    Log.d("BillingClient", "basePlanId=${detail.basePlanId}, offerId=${detail.offerId}")
                }

                // 筛选逻辑
                val offerToken = if (bid == null) {
                    // 优先查找 basePlanId 为空的优惠，否则取第一个优惠
                    offerDetails.find { it.basePlanId == null } ?: offerDetails.firstOrNull()
                } else {
                    // Example with offers (monthly,null), (monthly,promo) and (yearly,null). A bid
                    // of monthly with oid promo picks (monthly,promo), and with oid x it picks
                    // (monthly,null). A bid of weekly matches nothing, so it falls to an offer
                    // with no base plan, and failing that to the first offer, (monthly,null).
                    val basePlanMatches = offerDetails.filter { it.basePlanId == bid }
                    basePlanMatches.find { it.offerId == oid }
                        ?: basePlanMatches.find { it.offerId == null }
                        ?: basePlanMatches.firstOrNull()
                        ?: offerDetails.find { it.basePlanId == null }
                        ?: offerDetails.firstOrNull()
                }

                // No match leaves an empty token, which makes launchBillingFlow fall back to the
                // first offer.
                this.offerToken = offerToken?.offerToken ?: ""

                Log.d("BillingClient", "最终匹配：basePlanId=${offerToken?.basePlanId}, offerId=${offerToken?.offerId}")

                deferred.complete(offerToken)
            } else {
                Log.e("BillingClient", "查询商品失败: ${billingResult.debugMessage}")
                deferred.complete(null)
            }
        }

        return withContext(Dispatchers.IO) {
            deferred.await()
        }
    }

    /**
     * Must be the final call. After it, every entry point fails with connectionClosedResult and no
     * callback is reached.
     */
    fun release() {
        // Set first, so an awaitBillingReady that runs during teardown returns the closed result
        // instead of starting a connection.
        released = true
        callback = null
        callbackRef = null
        billingScope.cancel()
        connectionGate.close(connectionClosedResult)
        // Ended last, after the coroutines that could use the client have been cancelled.
        billingClient.endConnection()
    }

    /**
     * Runs asynchronously in billingScope. A connection failure reports the raw debug message,
     * unlike restore-query failures, which use a resource string.
     */
    fun restorePurchases() {
        billingScope.launch {
            val readyResult = awaitBillingReady()
            if (!isSuccessful(readyResult)) {
                Log.e("BillingClient", connectionErrorMessage(readyResult))
                callback?.onRestorePurchasesFailed(readyResult.debugMessage)
                return@launch
            }

            restorePurchasesWhenReady()
        }
    }

    fun setCallback(callback: BillingCallback?) {
        this.callback = callback
        // Replaces both callback fields together, and passing null clears both.
        this.callbackRef = callback?.let { WeakReference(it) }
    }
}
