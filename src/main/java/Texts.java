/**
 * The text table in two languages: 0 Vietnamese, 1 English. load() fills the
 * fields for the current language.
 */
public final class Texts {
    /**
     * Only 0 selects Vietnamese in load; any other value selects English.
     */
    public static int language;
    public static String[] languageNames = {"Tiếng Việt", "English"};
    public static String languageTitle, selectText, backText, okLabel, cancel, loading;
    public static String sendLabel, deleteLabel, closeLabel, nextPageLabel, defaultMessage, inputLabel;
    public static String smsSent, smsFailed, stopLabel, zoneLabel, tradeLabel, openLabel, coinsLabel, acceptLabel, tradeAsk, tradeDone, tradeCancelled, offerLabel, confirmLabel, bagLabel, settingsLabel, partyLabel, autoLabel;
    public static String menuLabel, chatLabel, zonesLabel, addLabel, pkListLabel, noPkListLabel, helpLabel, nextMapLabel, languageLabel;
    public static String accountLabel, passwordLabel, serverLabel, loginLabel, connectFailed, connectionLost;
    public static String newTabNotice, notEnoughItems, intro, noTime, months, weeks, days, hours, minutes;
    public static String useAllLabel, useUpLabel, timesLabel;
    public static String[] slotLabels, rowLabels, levelLabels, historyLabels;
    public static String[][] cellLabels;
    public static String[] firstTabTexts, secondTabTexts, thirdTabTexts, fourthTabTexts;

    static {
        // Runs once with language still 0, so every field holds Vietnamese text before first use.
        load();
    }

    /**
     * After language changes this must be called again; it replaces every field and array, so
     * references copied earlier keep the old text.
     */
    public static void load() {
        boolean vi = language == 0;
        languageTitle = vi ? "Ngôn ngữ" : "Language";
        selectText = vi ? "Chọn" : "Select";
        backText = vi ? "Trở về" : "Back";
        // OK has the same text in both languages, like menuLabel, chatLabel, zoneLabel and
        // autoLabel below.
        okLabel = "OK";
        cancel = vi ? "Hủy" : "Cancel";
        loading = vi ? "Đang tải..." : "Loading...";
        sendLabel = vi ? "Gửi" : "Send";
        deleteLabel = vi ? "Xóa" : "Delete";
        closeLabel = vi ? "Đóng" : "Close";
        nextPageLabel = vi ? "Tiếp" : "Next";
        defaultMessage = vi ? "Xin chờ..." : "Please wait...";
        inputLabel = vi ? "Tên nhân vật" : "Character name";
        menuLabel = "Menu";
        chatLabel = "Chat";
        zonesLabel = vi ? "Khu vực" : "Zones";
        openLabel = vi ? "Mở" : "Open";
        // Unlike its neighbours this is not switched by language and always holds the Vietnamese
        // word.
        zoneLabel = "Khu";
        stopLabel = vi ? "Dừng" : "Stop";
        smsSent = vi ? "Đã gửi tin nhắn" : "Message sent";
        smsFailed = vi ? "Gửi tin nhắn lỗi" : "Message not sent";
        tradeLabel = vi ? "Giao dịch" : "Trade";
        coinsLabel = vi ? "Số xu" : "Coins";
        acceptLabel = vi ? "Đồng ý" : "Accept";
        // Starts with a space so it can be appended directly after a character name.
        tradeAsk = vi ? " muốn giao dịch" : " asks to trade";
        tradeDone = vi ? "Giao dịch xong" : "Trade done";
        tradeCancelled = vi ? "Giao dịch đã hủy" : "Trade cancelled";
        offerLabel = vi ? "Đưa xu" : "Offer";
        confirmLabel = vi ? "Xác nhận" : "Confirm";
        bagLabel = vi ? "Hành trang" : "Bag";
        settingsLabel = vi ? "Cài đặt" : "Settings";
        partyLabel = vi ? "Nhóm" : "Party";
        autoLabel = "Auto";
        addLabel = vi ? "Thêm" : "Add";
        pkListLabel = vi ? "DS PK" : "PK list";
        noPkListLabel = vi ? "DS không PK" : "No-PK list";
        helpLabel = vi ? "Hướng dẫn" : "Help";
        nextMapLabel = vi ? "Tốc độ next map" : "Next map delay";
        languageLabel = vi ? "Ngôn ngữ" : "Language";
        accountLabel = vi ? "Tài khoản" : "Account";
        passwordLabel = vi ? "Mật khẩu" : "Password";
        serverLabel = vi ? "Máy chủ" : "Server";
        loginLabel = vi ? "Đăng nhập" : "Log in";
        connectFailed = vi ? "Không kết nối được máy chủ" : "Cannot connect to the server";
        connectionLost = vi ? "Mất kết nối" : "Connection lost";
        newTabNotice = vi ? "Tin nhắn mới" : "New message";
        notEnoughItems = vi ? "Không đủ vật phẩm" : "Not enough items";
        useAllLabel = vi ? "Dùng tất cả" : "Use all";
        useUpLabel = vi ? "Dùng hết" : "Use up";
        timesLabel = vi ? "Số lần" : "Times";
        intro = vi ? "Chào mừng" : "Welcome";
        noTime = vi ? "Vĩnh viễn" : "Forever";
        // Unit words for spelling out durations, with noTime for an unlimited one.
        months = vi ? "tháng" : "months";
        weeks = vi ? "tuần" : "weeks";
        days = vi ? "ngày" : "days";
        hours = vi ? "giờ" : "hours";
        minutes = vi ? "phút" : "minutes";
        // Three column headings, in the same order in both languages.
        slotLabels = vi ? new String[] {"Tên", "Cấp", "Tóc"} : new String[] {"Name", "Level", "Hair"};
        rowLabels = vi ? new String[] {"Nam", "Nữ"} : new String[] {"Male", "Female"};
        // Two rows of four entries, with identical rows.
        cellLabels = vi ? new String[][] {{"Tóc 1", "Tóc 2", "Tóc 3", "Tóc 4"}, {"Tóc 1", "Tóc 2", "Tóc 3", "Tóc 4"}}
                : new String[][] {{"Hair 1", "Hair 2", "Hair 3", "Hair 4"}, {"Hair 1", "Hair 2", "Hair 3", "Hair 4"}};
        // Entry 0 is empty and entries 3 and 4 share the same text, so index by level as stored.
        levelLabels = vi ? new String[] {"", "Tinh anh", "Thủ lĩnh", "Boss", "Boss"} : new String[] {"", "Elite", "Leader", "Boss", "Boss"};
        // Seven entries whose order matches in both languages.
        historyLabels = vi ? new String[] {"xu", "nhận", "gửi", "mua", "bán", "thắng", "thua"}
                : new String[] {"coins", "received", "sent", "bought", "sold", "won", "lost"};
        // Each tab array starts with the tab title followed by its description.
        firstTabTexts = vi ? new String[] {"Kênh", "Kênh chat chung"} : new String[] {"World", "Chat with everyone"};
        secondTabTexts = vi ? new String[] {"Khu", "Chat trong khu"} : new String[] {"Zone", "Chat in this zone"};
        // This tab alone has five entries, with extra lines and a repeated title at the end.
        thirdTabTexts = vi ? new String[] {"Nhóm", "Chat trong nhóm", "Mời bạn vào nhóm", "để chat cùng nhau", "Nhóm"}
                : new String[] {"Party", "Chat with your party", "Invite friends", "to chat together", "Party"};
        fourthTabTexts = vi ? new String[] {"Hệ thống", "Thông báo hệ thống"} : new String[] {"System", "System notices"};
    }
}
