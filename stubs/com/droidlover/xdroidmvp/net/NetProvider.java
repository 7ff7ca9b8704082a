// Stand-in for the XDroidMvp fork's net.NetProvider (the fork is served by no registry here):
// what the app registers with XApi to put its own interceptors on every HTTP client XApi builds.
package com.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;

public interface NetProvider {
    Interceptor[] configInterceptors();
}
