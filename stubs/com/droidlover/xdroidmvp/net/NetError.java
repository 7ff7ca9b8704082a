// Stand-in for the XDroidMvp fork's net.NetError (the fork is served by no registry here):
// a failed request, with the type BaseActivity/BaseFragment.showError switch on.
package com.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    @Override
    public String getMessage() {
        return getCause() != null ? String.valueOf(getCause().getMessage()) : super.getMessage();
    }

    public int getType() {
        return type;
    }
}
