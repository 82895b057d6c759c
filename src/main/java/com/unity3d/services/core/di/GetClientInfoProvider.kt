/*
 * Supplies a GetClientInfo on demand by looking up the session repository, mediation repository
 * and OMID manager in the services registry and passing them to AndroidGetClientInfo.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

// Builds a GetClientInfo from the services already in the registry.
internal class GetClientInfoProvider(private val registry: ServicesRegistry) : kotlin.Function0<GetClientInfo> {
    /**
     * Each call resolves all three services again and builds a new AndroidGetClientInfo from
     * whatever the registry yields at that moment.
     */
    override fun invoke(): GetClientInfo {
        // Each cast throws ClassCastException if the registry returns an object of another type.
        return AndroidGetClientInfo(
                registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
                registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository,
                registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
        )
    }}
