// Stand-in for a crypto library's security-provider holder (package security).
package security

import java.security.Provider

class SecurityProviderHolder {
    var provider: Provider? = null
}
