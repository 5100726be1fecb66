/*
 * Builds the full URLs of the backend's PHP endpoints. Each method returns server() followed by a
 * fixed path that starts with a slash, so a base ending in a slash would give a doubled one.
 * server() reads the system property on every call, and nothing is cached, so setting
 * tutorcash.server changes every URL returned after that.
 */
package earnmoney.tutorcash;

public class WebServices {
    // The backend's base address; the system property tutorcash.server points the app at another one
    static String server() {
        // System.getProperty returns the second argument only when the property is not set at all.
        return System.getProperty("tutorcash.server", "https://rewards-server.example");
    }

    static String registerlink() {
        return server() + "/php/register.php";
    }

    static String addtaskpoints() {
        return server() + "/php/addtaskpoints.php";
    }

    static String displaybalancelink() {
        return server() + "/php/displaybalance.php";
    }

    static String taskdatalink() {
        return server() + "/php/taskdata.php";
    }

    static String alldatalink() {
        return server() + "/php/alldata.php";
    }

    static String redeemlink() {
        return server() + "/php/redeem.php";
    }

    static String notificationlink() {
        return server() + "/php/notification.php";
    }

    static String contactUslink() {
        return server() + "/php/contactUs.php";
    }

    static String levelonereferrallink() {
        return server() + "/php/levelonereferraldisplay.php";
    }

    static String referralsdisplay() {
        return server() + "/php/referralsdisplay.php";
    }

    static String installbtnenabledlink() {
        return server() + "/php/installbtnenable.php";
    }

    static String subscribebtnenabledlink() {
        return server() + "/php/subscribetaskbtnenabled.php";
    }

    static String websitebtnenabledlink() {
        return server() + "/php/websitetaskbtnenabled.php";
    }

    static String websitelink() {
        return server() + "/php/displaywebsitelink.php";
    }

    static String subscribelink() {
        return server() + "/php/displaysubscribelink.php";
    }

    static String adcodedisplay() {
        return server() + "/php/adcodedisplay.php";
    }


    static String addwallet() {
        return server() + "/php/addwallet.php";
    }

    static String isUserPresent() {
        return server() + "/php/isUserPresent.php";
    }

    /**
     * TaskTimerActivity posts its task counters here from UpdateTaskAsyncTask.doInBackground.
     */
    static String taskupdatelink() {
        return server() + "/php/updatetask.php";
    }

    static String alltasklink() {
        return server() + "/php/alltask.php";
    }

    static String unblocktasklink() {
        return server() + "/php/unblocktasks.php";
    }

    static String walletblocklink() {
        return server() + "/php/walletblock.php";
    }

    static String updateinstalls() {
        return server() + "/php/updateinstalls.php";
    }

    static String updatesubscribe() {
        return server() + "/php/updatesubscribe.php";
    }

    static String updatevisits() {
        return server() + "/php/updatevisits.php";
    }
}
