/*
 * Records the host app's init arguments in PduConfig, sets the shared authorized flag from the
 * product code and package name, then creates the Dp, Cmd and App singletons that other code
 * reaches through the static fields here. init must run before UnitRouter.openUnit, which reads
 * Pdu.dp.
 */
package cn.net.dratelix.pdu;

import android.content.Context;
import android.util.Log;

import cn.net.dratelix.pdu.app.App;
import cn.net.dratelix.pdu.cmd.Cmd;
import cn.net.dratelix.pdu.dp.Dp;

public class Pdu {
    public static Dp dp;
    public static Cmd cmd;
    public static App app;

    private Pdu() {
    }

    /**
     * The flag is only ever set to true here, so a later init with unlisted values leaves an
     * earlier true in place. The singletons are created and the success line is logged whether or
     * not the flag was set.
     */
    private static void initialize(Context appContext) {
        String packageName = appContext.getPackageName();
        // Units are enabled only when both the product code and the host package are known ones
        for (int i = 0; i < PduConfig.unitSuffixes.length; i++) {
            String suffix = PduConfig.unitSuffixes[i];
            if (suffix.equals(PduConfig.productCode)) {
                for (int ii = 0; ii < PduConfig.unitPackages.length; ii++) {
                    if (PduConfig.unitPackages[ii].equals(packageName)) {
                        PduConfig.authorized = true;
                    }
                }
            }
        }
        dp = Dp.getInstance(appContext);
        cmd = Cmd.getInstance();
        app = App.getInstance(appContext);
        Log.e("PDU-INIT", "SUCCESS");
    }

    public static void init(Context appContext, String productCode, String signKey, String basePackage, String channelCode) {
        PduConfig.productCode = productCode;
        PduConfig.signKey = signKey;
        PduConfig.channelCode = channelCode;
        PduConfig.basePackage = basePackage;
        PduConfig.appContext = appContext;
        initialize(appContext);
    }
}
