package earnmoney.tutorcash;

public class WebServices {
    // The backend's base address; the system property tutorcash.server points the app at another one
    static String server() {
        return System.getProperty("tutorcash.server", "https://rewards-server.example");
    }

    static String registerlink() {
        String house = server() + "/php/register.php";
        return house;
    }

    static String addtaskpoints() {
        String house = server() + "/php/addtaskpoints.php";
        return house;
    }

    static String displaybalancelink() {
        String house = server() + "/php/displaybalance.php";
        return house;
    }

    static String taskdatalink() {
        String house = server() + "/php/taskdata.php";
        return house;
    }

    static String alldatalink() {
        String house = server() + "/php/alldata.php";
        return house;
    }

    static String redeemlink() {
        String house = server() + "/php/redeem.php";
        return house;
    }

    static String notificationlink() {
        String house = server() + "/php/notification.php";
        return house;
    }

    static String contactUslink() {
        String house = server() + "/php/contactUs.php";
        return house;
    }

    static String levelonereferrallink() {
        String house = server() + "/php/levelonereferraldisplay.php";
        return house;
    }

    static String referralsdisplay() {
        String house = server() + "/php/referralsdisplay.php";
        return house;
    }

    static String installbtnenabledlink() {
        String house = server() + "/php/installbtnenable.php";
        return house;
    }

    static String subscribebtnenabledlink() {
        String house = server() + "/php/subscribetaskbtnenabled.php";
        return house;
    }

    static String websitebtnenabledlink() {
        String house = server() + "/php/websitetaskbtnenabled.php";
        return house;
    }

    static String websitelink() {
        String house = server() + "/php/displaywebsitelink.php";
        return house;
    }

    static String subscribelink() {
        String house = server() + "/php/displaysubscribelink.php";
        return house;
    }

    static String adcodedisplay() {
        String house = server() + "/php/adcodedisplay.php";
        return house;
    }


    static String addwallet() {
        String house = server() + "/php/addwallet.php";
        return house;
    }

    static String isUserPresent() {
        String house = server() + "/php/isUserPresent.php";
        return house;
    }

    static String taskupdatelink() {
        String house = server() + "/php/updatetask.php";
        return house;
    }

    static String alltasklink() {
        String house = server() + "/php/alltask.php";
        return house;
    }

    static String unblocktasklink() {
        String house = server() + "/php/unblocktasks.php";
        return house;
    }

    static String walletblocklink() {
        String house = server() + "/php/walletblock.php";
        return house;
    }

    static String updateinstalls() {
        String house = server() + "/php/updateinstalls.php";
        return house;
    }

    static String updatesubscribe() {
        String house = server() + "/php/updatesubscribe.php";
        return house;
    }

    static String updatevisits() {
        String house = server() + "/php/updatevisits.php";
        return house;
    }
}
