/*
 * Stateless token handed to AppOpenFullScreenCallback, which only checks that it is non-null.
 */
package app.ads;

import dravito.tofiddeveloper.iescoallinone.MyApplication;

public class AppOpenAdToken implements MyApplication.AppOpenAdCallback {

    public AppOpenAdToken(MyApplication.AppOpenAdManager appOpenAdManager) {
    }
}
