/*
 * Builds and wires the ad middleware objects from the arguments given. The constructor arguments
 * force an order: a scene config provider, clock and id factory feed the mock backend, the backend
 * feeds the repository, and the repository feeds the rewarded, interstitial and banner
 * coordinators along with per-provider gateways, the user provider, the event tracker and a
 * coroutine scope. Calls share no state of their own; coordinators share a prepared-ad store or a
 * banner ledger only when the caller passes the same instance to each. The clock and id factory
 * functions hand back singleton objects rather than new instances.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.middleware.iaa.internal.MockIaaBackend
import com.lorverel.ai.middleware.iaa.internal.MockIaaSceneConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object IaaFactory {

    /**
     * Returns the backend as the IaaBackend interface, so the repository and coordinators do not
     * depend on the mock class.
     */
    fun mockBackend(
        runtimeConfig: IaaRuntimeConfig,
        sceneConfigProvider: IaaSceneConfigProvider,
        clock: IaaClock,
        idFactory: IaaIdFactory,
    ): IaaBackend =
        MockIaaBackend(
            runtimeConfig = runtimeConfig,
            sceneConfigProvider = sceneConfigProvider,
            clock = clock,
            idFactory = idFactory,
        )

    fun repository(backend: IaaBackend): IaaRepository = IaaRepositoryImpl(backend)

    /**
     * Returns a new store on every call; to have the rewarded and interstitial coordinators use
     * one store, create it once here and pass it to both.
     */
    fun preparedAdStore(): IaaPreparedAdStore = IaaPreparedAdStore()

    fun rewardedAdCoordinator(
        repository: IaaRepository,
        rewardedGateways: Map<IaaProvider, AdsActivityGateway>,
        userProvider: IaaUserProvider,
        idFactory: IaaIdFactory,
        eventTracker: IaaEventTracker,
        clock: IaaClock,
        externalScope: CoroutineScope,
        preparedAdStore: IaaPreparedAdStore = IaaPreparedAdStore(),
    ): IaaRewardedAdCoordinator =
        IaaRewardedAdCoordinatorImpl(
            repository = repository,
            rewardedGateways = rewardedGateways,
            userProvider = userProvider,
            idFactory = idFactory,
            eventTracker = eventTracker,
            clock = clock,
            externalScope = externalScope,
            preparedAdStore = preparedAdStore,
        )

    fun interstitialAdCoordinator(
        repository: IaaRepository,
        interstitialGateways: Map<IaaProvider, AdsActivityGateway>,
        userProvider: IaaUserProvider,
        idFactory: IaaIdFactory,
        eventTracker: IaaEventTracker,
        clock: IaaClock,
        externalScope: CoroutineScope,
        preparedAdStore: IaaPreparedAdStore = IaaPreparedAdStore(),
        foregroundFlow: StateFlow<Boolean> = MutableStateFlow(true),
    ): IaaInterstitialAdCoordinator =
        IaaInterstitialAdCoordinatorImpl(
            repository = repository,
            interstitialGateways = interstitialGateways,
            userProvider = userProvider,
            idFactory = idFactory,
            eventTracker = eventTracker,
            clock = clock,
            externalScope = externalScope,
            preparedAdStore = preparedAdStore,
            foregroundFlow = foregroundFlow,
        )

    fun noOpEventTracker(): IaaEventTracker = NoOpIaaEventTracker()

    fun mockSceneConfigProvider(): IaaSceneConfigProvider = MockIaaSceneConfigProvider()

    /**
     * SystemIaaClock is an object, so every call returns the same instance.
     */
    fun systemClock(): IaaClock = SystemIaaClock

    /**
     * UuidIaaIdFactory is an object, so every call returns the same instance.
     */
    fun uuidIdFactory(): IaaIdFactory = UuidIaaIdFactory

    /**
     * Returns a new ledger on every call; the banner coordinator has no default for it, so the
     * caller must create and pass one.
     */
    fun bannerProcessLedger(): IaaBannerProcessLedger = IaaBannerProcessLedger()

    fun bannerAdCoordinator(
        repository: IaaRepository,
        bannerGateways: Map<IaaProvider, AdsActivityGateway>,
        idFactory: IaaIdFactory,
        eventTracker: IaaEventTracker,
        clock: IaaClock,
        externalScope: CoroutineScope,
        userProvider: IaaUserProvider,
        processLedger: IaaBannerProcessLedger,
        foregroundFlow: StateFlow<Boolean> = MutableStateFlow(true),
    ): IaaBannerAdCoordinator =
        IaaBannerAdCoordinatorImpl(
            repository = repository,
            bannerGateways = bannerGateways,
            idFactory = idFactory,
            eventTracker = eventTracker,
            clock = clock,
            externalScope = externalScope,
            foregroundFlow = foregroundFlow,
            userProvider = userProvider,
            processLedger = processLedger,
        )
}
