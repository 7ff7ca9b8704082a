// Stand-in for the XDroidMvp fork's net.IModel (the fork is served by no registry here):
// the type every reply model of ApiService implements, so XApi's transformer and ApiSubscriber take it.
package com.droidlover.xdroidmvp.net;

public interface IModel {
}
