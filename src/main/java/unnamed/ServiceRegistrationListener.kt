/*
 * Calls NsdStateLogger.log with the tag when NSD registration fails or when the service is
 * registered under a name other than expectedName, as NSD may do when names clash. Unregistration
 * callbacks do nothing.
 */
package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceRegistrationListener(private val expectedName : String,
                                  private val logTag : String
) : NsdManager.RegistrationListener {
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, code : Int) {
        NsdStateLogger.log(logTag)
    }
    
    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, code : Int) {}
    
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}
    
    override fun onServiceRegistered(serviceInfo : NsdServiceInfo) {
        if (expectedName != serviceInfo.serviceName) {
            NsdStateLogger.log(logTag)
        }
    }
}
