package earnmoney.tutorcash;

public class WebServices {
    static String registerlink() {
        String house = "https://rewards-server.example/php/register.php";
        return house;
    }

    static String addtaskpoints() {
        String house = "https://rewards-server.example/php/addtaskpoints.php";
        return house;
    }

    static String displaybalancelink() {
        String house = "https://rewards-server.example/php/displaybalance.php";
        return house;
    }

    static String taskdatalink() {
        String house = "https://rewards-server.example/php/taskdata.php";
        return house;
    }

    static String alldatalink() {
        String house = "https://rewards-server.example/php/alldata.php";
        return house;
    }

    static String redeemlink() {
        String house = "https://rewards-server.example/php/redeem.php";
        return house;
    }

    static String notificationlink() {
        String house = "https://rewards-server.example/php/notification.php";
        return house;
    }

    static String contactUslink() {
        String house = "https://rewards-server.example/php/contactUs.php";
        return house;
    }

    static String levelonereferrallink() {
        String house = "https://rewards-server.example/php/levelonereferraldisplay.php";
        return house;
    }

    static String referralsdisplay() {
        String house = "https://rewards-server.example/php/referralsdisplay.php";
        return house;
    }

    static String installbtnenabledlink() {
        String house = "https://rewards-server.example/php/installbtnenable.php";
        return house;
    }

    static String subscribebtnenabledlink() {
        String house = "https://rewards-server.example/php/subscribetaskbtnenabled.php";
        return house;
    }

    static String websitebtnenabledlink() {
        String house = "https://rewards-server.example/php/websitetaskbtnenabled.php";
        return house;
    }

    static String websitelink() {
        String house = "https://rewards-server.example/php/displaywebsitelink.php";
        return house;
    }

    static String subscribelink() {
        String house = "https://rewards-server.example/php/displaysubscribelink.php";
        return house;
    }

    static String adcodedisplay() {
        String house = "https://rewards-server.example/php/adcodedisplay.php";
        return house;
    }


    static String addwallet() {
        String house = "https://rewards-server.example/php/addwallet.php";
        return house;
    }

    static String isUserPresent() {
        String house = "https://rewards-server.example/php/isUserPresent.php";
        return house;
    }

    static String taskupdatelink() {
        String house = "https://rewards-server.example/php/updatetask.php";
        return house;
    }

    static String alltasklink() {
        String house = "https://rewards-server.example/php/alltask.php";
        return house;
    }

    static String unblocktasklink() {
        String house = "https://rewards-server.example/php/unblocktasks.php";
        return house;
    }

    static String walletblocklink() {
        String house = "https://rewards-server.example/php/walletblock.php";
        return house;
    }

    static String updateinstalls() {
        String house = "https://rewards-server.example/php/updateinstalls.php";
        return house;
    }

    static String updatesubscribe() {
        String house = "https://rewards-server.example/php/updatesubscribe.php";
        return house;
    }

    static String updatevisits() {
        String house = "https://rewards-server.example/php/updatevisits.php";
        return house;
    }
}
