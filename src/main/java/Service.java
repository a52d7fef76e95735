/*
 * Encodes client requests for a game server and hands each one to a shared Session. A lazily
 * created single object owns that Session. Each public method builds a Message whose first byte
 * comes from the codes table, writes its fields through getOutput in a fixed order, passes it to
 * session.sendMessage and closes it. Three private helpers add a sub-command byte under one of
 * three shared command values; the other senders write only a command byte before their payload.
 * The static initializer fills codes when the class is initialized, so every lookup sees final
 * values, and since fields carry no tags, each method's write order is its wire layout.
 */
import java.io.IOException;

/**
 * No constructor is declared, so Java supplies a public no-argument one; getInstance is the route
 * that reuses one object, and every construction runs the session field initializer again.
 */
public final class Service
{
    /**
     * Obtained when the single instance is constructed. Every sender in this
     * class goes through this one session.
     */
    private Session session = Session.getInstance();
    /**
     * Holds the shared object once getInstance has run; it stays null until then, and nothing in
     * this class resets it.
     */
    private static Service instance = null;
    /**
     * Updated only by move, after both coordinates have been written and just before the
     * message is sent.
     */
    private int lastX;
    /**
     * Holds the y argument of the latest move call exactly as passed, as an int.
     */
    private int lastY;
    // Command codes and small numbers used by the requests below.
    private static int[] codes;

    static {
        // Java runs static initializers in text order when the class is first initialized, so
        // codes is filled before getInstance or any sender can index into it.
        initCodes();
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     * Construction runs the session field initializer, so this is where Session.getInstance is
     * first reached from this class.
     */
    public static Service getInstance()
    {
        if (instance == null)
        {
            instance = new Service();
        }
        return instance;
    }

    // Message with command codes[0] carrying the given sub-command.
    private static Message loginMessage(byte subCommand)
    {
        // Starts as null so the variable is definitely assigned on the catch path, where the
        // method still returns it.
        Message message = null;
        try
        {
            (message = new Message((byte) codes[0])).getOutput().writeByte(subCommand);
        }
        catch (IOException e)
        {
            // Reached when creating or writing throws an IOException. If the write is what failed,
            // message was already assigned, so the caller gets it back with the command byte but
            // no sub-command.
            e.printStackTrace();
        }
        return message;
    }

    // Message with command codes[1] carrying the given sub-command.
    private static Message gameMessage(byte subCommand)
    {
        // Same shape as loginMessage, differing only in the command entry; selectChar and
        // createChar write this same header by hand instead of calling here.
        Message message = null;
        try
        {
            (message = new Message((byte) codes[1])).getOutput().writeByte(subCommand);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return message;
    }

    // Message with command codes[2] carrying the given sub-command.
    private static Message subMessage(byte subCommand)
    {
        // Several codes entries serve as sub-commands both here and under gameMessage, so the
        // command byte, not the sub-command, is what tells those requests apart.
        Message message = null;
        try
        {
            (message = new Message((byte) codes[2])).getOutput().writeByte(subCommand);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Describes the device and build as login sub-command codes[3]: client type, scale, network
     * flag, screen size, input flags, platform string, language and version, all read from static
     * fields of other classes when the call runs. login calls this first, so changing the field
     * order here changes the first message of every login.
     */
    public final void sendClientInfo()
    {
        try
        {
            Message message;
            (message = loginMessage((byte) codes[3])).getOutput().writeByte(GameMidlet.clientType);
            message.getOutput().writeByte(ScaledGraphics.scale);
            message.getOutput().writeBoolean(GameCanvas.isGprs);
            message.getOutput().writeInt(GameCanvas.screenWidth);
            message.getOutput().writeInt(GameCanvas.screenHeight);
            message.getOutput().writeBoolean(GameCanvas.isQwerty);
            message.getOutput().writeBoolean(GameCanvas.touchMode);
            // The platform text is read from the Java ME system property on each call, not cached.
            message.getOutput().writeUTF(System.getProperty("microedition.platform"));
            // The same codes[4] value is written twice, first as a byte and then as an int, so
            // both slots stay in the layout whatever that value is.
            message.getOutput().writeByte(codes[4]);
            message.getOutput().writeInt(codes[4]);
            message.getOutput().writeByte(Texts.language);
            message.getOutput().writeInt(GameMidlet.versionCode);
            message.getOutput().writeUTF(GameMidlet.versionName);
            // close follows the send inside try, so if any write or the send throws an IOException
            // the message is not closed and only the stack trace is printed.
            this.session.sendMessage(message);
            message.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends two messages in order: the client description from sendClientInfo, then the
     * credentials under login sub-command codes[5]. sendClientInfo catches its own IOException, so
     * a failure there is printed and the credentials are still attempted.
     */
    public final void login(String account, String password, String version)
    {
        sendClientInfo();
        try
        {
            Message message;
            (message = loginMessage((byte) codes[5])).getOutput().writeUTF(account);
            message.getOutput().writeUTF(password);
            message.getOutput().writeUTF(version);
            // Two empty strings hold fixed slots between the version and the stored value; with no
            // field tags, dropping them would shift the stored value and loginType into the wrong
            // positions.
            message.getOutput().writeUTF("");
            message.getOutput().writeUTF("");
            // Reads the value saved under the key random from Storage when the call runs and sends
            // it as a string.
            message.getOutput().writeUTF(Storage.loadString("random"));
            // loginType is a static field of GameMidlet written as one byte.
            message.getOutput().writeByte(GameMidlet.loginType);
            this.session.sendMessage(message);
            message.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Three strings under plain command codes[6]. The overload sendMessage118(short, String) uses
     * the same command with a string then a short, so two body shapes share one command byte. Any
     * Exception is caught, and close runs only after a successful send.
     */
    public final void sendMessage118(String first, String second, String third)
    {
        try
        {
            Message message;
            (message = new Message((byte) codes[6])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            message.getOutput().writeUTF(third);
            this.session.sendMessage(message);
            message.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * One string under login sub-command codes[7]; sendGameNeg122 sends the same sub-command value
     * under the game command with no payload.
     */
    public final void sendLoginNeg122(String text)
    {
        try
        {
            Message message;
            (message = loginMessage((byte) codes[7])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
            message.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Command byte only. Nothing is written, so there is no IOException to catch; sendMessage and
     * close simply run in sequence.
     */
    public final void confirmTrade()
    {
        Message message = new Message((byte) codes[8]);
        this.session.sendMessage(message);
        message.close();
    }

    /**
     * zone and itemIndex each go out as one byte, keeping their low 8 bits; for example itemIndex
     * 260 is sent as 4.
     */
    public final void changeZone(int zone, int itemIndex)
    {
        Message message = new Message((byte) codes[9]);
        // Failures are ignored without a trace. close runs only when sending succeeded.
        try
        {
            message.getOutput().writeByte(zone);
            message.getOutput().writeByte(itemIndex);
            this.session.sendMessage(message);
            message.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Two shorts under command codes[10], the same entry that is the value 1 in buyItem, sellItem,
     * attack and sendMessage124, so changing that entry changes all of them. If the send throws
     * after the assignments, lastX and lastY keep the new values even though the send failed.
     */
    public final void move(int x, int y)
    {
        try
        {
            Message message;
            (message = new Message((byte) codes[10])).getOutput().writeShort(x);
            message.getOutput().writeShort(y);
            // lastX takes x as passed, while the wire holds only its low 16 bits; x = 70000 is
            // stored as 70000 but sent as 4464.
            this.lastX = x;
            this.lastY = y;
            this.session.sendMessage(message);
            message.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the codes[1] header directly rather than through gameMessage. The layout is the same:
     * the command byte, then sub-command codes[11], then the name.
     */
    public final void selectChar(String name)
    {
        Message message = new Message((byte) codes[1]);
        try
        {
            message.getOutput().writeByte(codes[11]);
            message.getOutput().writeUTF(name);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The catch path sends as well, so a partly written message, such as command and
            // sub-command with no name, still goes out; neither path calls close.
            this.session.sendMessage(message);
            return;
        }
        this.session.sendMessage(message);
    }

    public final void createChar(String name, int gender, int head)
    {
        // Header written by hand as command codes[1] and sub-command codes[3], the same
        // sub-command value sendClientInfo passes under the login command.
        Message message = new Message((byte) codes[1]);
        try
        {
            message.getOutput().writeByte(codes[3]);
            message.getOutput().writeUTF(name);
            // gender and head go out as single bytes after the name.
            message.getOutput().writeByte(gender);
            message.getOutput().writeByte(head);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // As in selectChar, a failed write still sends whatever was written so far and then
            // returns; no path closes the message.
            this.session.sendMessage(message);
            return;
        }
        this.session.sendMessage(message);
    }

    /**
     * From here on, most senders follow one pattern. They build the message, write it and send it
     * inside try, print any exception, and call close in finally whether or not the send
     * succeeded.
     */
    public final void sendGameNeg108(int value)
    {
        // Game sub-command codes[12] with one byte; sendSubNeg108 uses codes[12] under the sub
        // command with a short and a byte.
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[12])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // close sits in finally and runs after a success or a printed exception, unlike the
            // earlier senders that close only when sending succeeded.
            message.close();
        }
    }

    /**
     * Two bytes under command codes[13], first then second, each keeping its low 8 bits.
     */
    public final void requestMapChange(int first, int second)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[13])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * An int, then a byte, under command codes[14], in parameter order.
     */
    public final void sendMessage94(int first, int second)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[14])).getOutput().writeInt(first);
            message.getOutput().writeByte(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[15] with a byte then a short; sendGameNeg109 uses codes[15] under the game
     * command with a single byte.
     */
    public final void sendSubNeg109(int first, int second)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[15])).getOutput().writeByte(first);
            message.getOutput().writeShort(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[12] with a short then a byte, the reverse field order of sendSubNeg109;
     * the two differ only in sub-command value and field order.
     */
    public final void sendSubNeg108(int first, int second)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[12])).getOutput().writeShort(first);
            message.getOutput().writeByte(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * This sender and the three after it each send one byte and differ only in their command
     * entry: codes[16], codes[17], codes[18] and codes[19].
     */
    public final void sendMessage15(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[16])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    public final void sendMessage108(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[17])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    public final void sendMessage16(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[18])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    public final void sendMessage17(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[19])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * index is both the byte that is sent and an index into the player's inventory for the check
     * below.
     */
    public final void useItem(int index)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[20])).getOutput().writeByte(index);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
        // The inventory check runs after finally, whether or not the send succeeded, and reads
        // Char.getMyChar().bagItems[index], so index must lie within that array. An empty slot
        // skips the check.
        if (Char.getMyChar().bagItems[index] != null)
        {
            // The template level is compared with codes[21], the same entry that is the command of
            // sendMessage24 and the loop bound of sendMessage110 and sendMessage111.
            if (Char.getMyChar().bagItems[index].template.level == codes[21])
            {
                // On a match the menu closes and an empty info text is shown right away, without
                // waiting for any reply.
                GameScreen.getInstance().closeMenu();
                GameScreen.showInfo("");
            }
        }
    }

    /**
     * Closes the dialog before building, so the popup is gone even if building or sending later
     * fails. Command codes[22], a byte, then an int only when second exceeds codes[10]: second = 5
     * adds the int, second = 1 sends the byte alone.
     */
    public final void sellItemClosingPopup(int first, int second)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[22])).getOutput().writeByte(first);
            if (second > codes[10]) {
                message.getOutput().writeInt(second);
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Same body as sellItemClosingPopup, without touching the popup.
     */
    public final void sellItem(int index, int count)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[22])).getOutput().writeByte(index);
            // count = 3 writes the index byte and then an int 3; count = 1 or 0 writes the index
            // byte only.
            if (count > codes[10]) {
                message.getOutput().writeInt(count);
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the popup first, then sends the same body as buyItem.
     */
    public final void buyItemClosingPopup(int tab, int index, int count)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[23])).getOutput().writeByte(tab);
            message.getOutput().writeByte(index);
            // The short is included only when count exceeds codes[10] (1). Values of 1 or less are
            // not sent at all: count = 7 adds a short, count = 0 does not.
            if (count > codes[10]) {
                message.getOutput().writeShort(count);
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Same fields as buyItemClosingPopup under command codes[23], without closing the dialog; tab
     * and index each keep their low 8 bits.
     */
    public final void buyItem(int tab, int index, int count)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[23])).getOutput().writeByte(tab);
            message.getOutput().writeByte(index);
            if (count > codes[10]) {
                message.getOutput().writeShort(count);
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * itemId is written as a short under codes[24], keeping its low 16 bits; 40000 goes out as the
     * same bits as -25536.
     */
    public final void pickItem(int itemId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[24])).getOutput().writeShort(itemId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[25] with no payload; the header from subMessage is the whole message.
     */
    public final void sendSubNeg77()
    {
        Message message = null;
        try
        {
            message = subMessage((byte) codes[25]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[26] with no payload.
     */
    public final void openZoneList()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[26]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Two bytes, first then second, under command codes[27].
     */
    public final void sendMessage12(int first, int second)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[27])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * kind goes out as a short, not a byte, under codes[28].
     */
    public final void openNpc(int kind)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[28])).getOutput().writeShort(kind);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * kind, option and sub as three bytes under codes[29], in that order.
     */
    public final void selectNpcOption(int kind, int option, int sub)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[29])).getOutput().writeByte(kind);
            message.getOutput().writeByte(option);
            message.getOutput().writeByte(sub);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * template is already a short, so writeShort under codes[30] loses no bits.
     */
    public final void takeOffItem(short template)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[30])).getOutput().writeShort(template);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * A short then a string under codes[31]; the three-argument overload adds a trailing byte and
     * prints its arguments first.
     */
    public final void sendMessage92(short value, String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[31])).getOutput().writeShort(value);
            message.getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[32] with one byte; sendGameNeg103 uses codes[32] under the game command
     * with an int.
     */
    public final void sendSubNeg103(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[32])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[33] with no payload.
     */
    public final void sendSubNeg107()
    {
        Message message = null;
        try
        {
            message = subMessage((byte) codes[33]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[34] with no payload.
     */
    public final void sendSubNeg106()
    {
        Message message = null;
        try
        {
            message = subMessage((byte) codes[34]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[35] with an int; sendGameNeg105 sends an int under the same value in the
     * game family.
     */
    public final void sendSubNeg105(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[35])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[36] with an int; sendGameNeg104 uses it under the game command with two
     * ints.
     */
    public final void sendSubNeg104(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[36])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes the index of each non-null slot with no count in front: slots
     * a, null, b in scan order give a.index then b.index.
     */
    public final void sendMessage19(ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            message = new Message((byte) codes[37]);
            // codes[4] is the start index of this loop and of every other item loop in the class,
            // so changing it moves all of them together.
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes flag, the main item's index and each non-null index from
     * items under codes[38]; the two-argument overload keeps this layout but takes the flag from
     * the table.
     */
    public final void upgradeItem(ConversationItem item, ConversationItem[] items, boolean flag)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[38])).getOutput().writeBoolean(flag);
            message.getOutput().writeByte(item.index);
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * No dialog close here, and the leading boolean is codes[4] != 0, fixed by the table rather
     * than chosen by the caller.
     */
    public final void upgradeItem(ConversationItem item, ConversationItem[] items)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[38])).getOutput().writeBoolean(codes[4] != 0);
            // item must be non-null; reading the index of a null item throws, the catch prints it,
            // and finally closes the message without sending it.
            message.getOutput().writeByte(item.index);
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closing-popup form of sendMessage4: same command codes[39] and the same list of non-null
     * indices.
     */
    public final void sendMessage4ClosingPopup(ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            message = new Message((byte) codes[39]);
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Same body as sendMessage4ClosingPopup without closing the dialog.
     */
    public final void sendMessage4(ConversationItem[] items)
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[39]);
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog and sends one item index under codes[40].
     */
    public final void sendMessage22(ConversationItem item)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[40])).getOutput().writeByte(item.index);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * charId as an int under codes[41].
     */
    public final void requestTrade(int charId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[41])).getOutput().writeInt(charId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * charId as an int under codes[42]; the same layout as requestTrade, set apart only by the
     * command.
     */
    public final void viewCharInfo(int charId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[42])).getOutput().writeInt(charId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[43].
     */
    public final void sendMessage106(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[43])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One byte under codes[44].
     */
    public final void sendMessage107(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[44])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[45].
     */
    public final void sendMessage66(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[45])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[46] with no payload.
     */
    public final void confirmSell()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[46]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[47] with no payload.
     */
    public final void leaveMap()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[47]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[48] with no payload.
     */
    public final void revive()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[48]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Writes coins as an int, then a one-byte count of non-null slots, then those slots' indices.
     * Two passes over the same range with the same null test keep the count in step with the
     * indices that follow it.
     */
    public final void offerTrade(int coins, ConversationItem[] items)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[49])).getOutput().writeInt(coins);
            // count starts from codes[4], the value the loops start at, and rises by one per
            // non-null slot; writeByte later keeps only its low 8 bits.
            int count = codes[4];
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    count++;
                }
            }
            message.getOutput().writeByte(count);
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Picks one of three layouts by which lists are non-empty and sends at most one message. Mode
     * 0 returns without building anything, and two empty lists leave message null so the send is
     * skipped. Every exception, including a failed cast of a list element, is dropped without a
     * trace, and no path calls close.
     */
    public final void attack(SyncVector mobs, SyncVector players, int mode)
    {
        Message message = null;
        if (mode != 0)
        {
            try
            {
                int i;
                if (mobs.size() > 0 && players.size() > 0)
                {
                    // With both lists present, mode picks the command: codes[10] gives codes[50]
                    // and codes[51] gives codes[52]. Any other non-zero mode leaves message null,
                    // the next write throws a NullPointerException, the empty catch drops it, and
                    // nothing is sent.
                    if (mode == codes[10])
                    {
                        message = new Message((byte) codes[50]);
                    }
                    else if (mode == codes[51])
                    {
                        message = new Message((byte) codes[52]);
                    }
                    // Only the mob count is written. The player ids follow with no count, so the
                    // server infers how many there are from what remains.
                    message.getOutput().writeByte(mobs.size());
                    for (i = codes[4]; i < mobs.size(); i++)
                    {
                        Actor mob = (Actor) mobs.elementAt(i);
                        // Each mob goes out as the one-byte typeId of an Actor, so every element
                        // of mobs must be an Actor.
                        message.getOutput().writeByte(mob.typeId);
                    }
                    for (i = codes[4]; i < players.size(); i++)
                    {
                        Char player;
                        // A null slot is replaced by codes[53] so each remaining id keeps its
                        // position in the players order.
                        if ((player = (Char) players.elementAt(i)) != null) {
                            message.getOutput().writeInt(player.charId);
                        } else {
                            message.getOutput().writeInt(codes[53]);
                        }
                    }
                }
                else if (mobs.size() > 0)
                {
                    // Mobs only: no count is written, just the mob indices.
                    message = new Message((byte) codes[54]);
                    for (i = codes[4]; i < mobs.size(); i++)
                    {
                        Actor mob = (Actor) mobs.elementAt(i);
                        message.getOutput().writeByte(mob.typeId);
                    }
                }
                else if (players.size() > 0)
                {
                    // Players only: command codes[55] and each charId as an int with no count.
                    // Here a null entry is not replaced, so it throws and the empty catch drops
                    // the whole message.
                    message = new Message((byte) codes[55]);
                    for (i = codes[4]; i < players.size(); i++)
                    {
                        Char player = (Char) players.elementAt(i);
                        message.getOutput().writeInt(player.charId);
                    }
                }
                // message is still null here only when both lists were empty.
                if (message != null) {
                    this.session.sendMessage(message);
                }
            }
            catch (Exception e) {}
        }
    }

    /**
     * skillId as a short under codes[56].
     */
    public final void selectSkill(int skillId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[56])).getOutput().writeShort(skillId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One byte under codes[57].
     */
    public final void sendMessageNeg12(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[57])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[58] with no payload.
     */
    public final void sendMessageNeg9()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[58]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[59] with no payload.
     */
    public final void sendMessageNeg10()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[59]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Two bytes, first then second, under codes[60].
     */
    public final void sendMessage47(int first, int second)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[60])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[61].
     */
    public final void sendMessageNeg23(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[61])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[62] with one string.
     */
    public final void sendGameNeg78(String text)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[62])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[7] with no payload; sendLoginNeg122 uses codes[7] under the login
     * command with a string.
     */
    public final void sendGameNeg122()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[7]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[63] with no payload.
     */
    public final void sendGameNeg121()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[63]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[64] with no payload.
     */
    public final void sendGameNeg120()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[64]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[65] with no payload.
     */
    public final void sendGameNeg119()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[65]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[66] with no payload.
     */
    public final void sendGameNeg101()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[66]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[67].
     */
    public final void sendMessage43(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[67])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[68].
     */
    public final void sendMessage59(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[68])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[69].
     */
    public final void sendMessage80(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[69])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[70].
     */
    public final void sendMessage81(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[70])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[71].
     */
    public final void sendMessage65(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[71])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[72].
     */
    public final void sendMessage68(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[72])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[73] with charId as an int; sendGameNeg79 sends codes[73] under the game
     * command with no payload.
     */
    public final void reviveChar(int charId)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[73])).getOutput().writeInt(charId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[74].
     */
    public final void sendMessage79(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[74])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[15] with one byte; the sub family sends codes[15] with a byte and a
     * short.
     */
    public final void sendGameNeg109(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[15])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[75] with pkType as one byte; sendGameNeg93 uses codes[75] under the game
     * command with a string.
     */
    public final void setPkType(int pkType)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[75])).getOutput().writeByte(pkType);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[76] with one byte; sendGameNeg87 uses the same value under the game
     * command with a string.
     */
    public final void sendSubNeg87(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[76])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[77] with one byte.
     */
    public final void sendSubNeg86(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[77])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The payload is the current character's gender, read when the call runs, not a parameter. If
     * Char.getMyChar() yields no character, reading gender throws and the catch prints it.
     */
    public final void castBuff()
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[78])).getOutput().writeByte(Char.getMyChar().gender);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[79] with no payload; sendGameNeg88 uses codes[79] under the game command
     * with three bytes.
     */
    public final void sendSubNeg88()
    {
        Message message = null;
        try
        {
            message = subMessage((byte) codes[79]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[80] with flag as a boolean.
     */
    public final void sendSubNeg76(boolean flag)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[80])).getOutput().writeBoolean(flag);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Command codes[81] with no payload.
     */
    public final void sendMessage83()
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[81]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[82] with no payload; sendGameNeg85 uses the same value with a byte and an
     * int.
     */
    public final void sendSubNeg85()
    {
        Message message = null;
        try
        {
            message = subMessage((byte) codes[82]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One byte under codes[83].
     */
    public final void sendMessage100(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[83])).getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Writes the list size as one byte, then each charId as an int, under codes[84]. There is no
     * null check, so a null entry throws while its charId is read and the catch prints it.
     */
    public final void inviteParty(SyncVector players)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[84])).getOutput().writeByte(players.size());
            for (int i = codes[4]; i < players.size(); i++)
            {
                Char player = (Char) players.elementAt(i);
                message.getOutput().writeInt(player.charId);
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[85] with no payload.
     */
    public final void sendSubNeg84()
    {
        Message message = null;
        try
        {
            message = subMessage((byte) codes[85]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[86] with one string.
     */
    public final void sendSubNeg83(String text)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[86])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[87].
     */
    public final void sendMessage23(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[87])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under command codes[21], the entry useItem compares with an item level and
     * sendMessage110 uses as a loop bound.
     */
    public final void sendMessage24(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[21])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The string is followed by a byte holding codes[4], which the caller does not supply.
     */
    public final void sendMessage93(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[88])).getOutput().writeUTF(text);
            message.getOutput().writeByte(codes[4]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[89]; privateChat puts a recipient string in front of the text under
     * its own command.
     */
    public final void chat(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[89])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[90]; the three-argument overload joins two strings with a space and
     * adds a byte under the same command.
     */
    public final void sendMessageNeg21(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[90])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Recipient first, then the text, both as strings under codes[91].
     */
    public final void privateChat(String to, String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[91])).getOutput().writeUTF(to);
            message.getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One string under codes[92].
     */
    public final void sendMessageNeg19(String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[92])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[93] with two strings, first then second.
     */
    public final void sendGameNeg99(String first, String second)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[93])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[94], then text, the length of data as an int, the raw bytes and value. The
     * length goes first so the bytes can be split from the value after them; an empty array sends
     * length 0 and no bytes, while a null array throws before the send and the catch prints it.
     */
    public final void sendSubNeg67(String text, byte[] data, byte value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[94])).getOutput().writeUTF(text);
            message.getOutput().writeInt(data.length);
            message.getOutput().write(data);
            message.getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[95] with one string.
     */
    public final void sendSubNeg65(String text)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[95])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The int goes before the text on the wire, the reverse of the parameter order.
     */
    public final void sendGameNeg97(String text, int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[96])).getOutput().writeInt(value);
            message.getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[97] with one int.
     */
    public final void sendGameNeg115(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[97])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[98] with no payload.
     */
    public final void sendGameNeg113()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[98]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[99] with no payload.
     */
    public final void sendGameNeg112()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[99]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[100] with no payload.
     */
    public final void sendGameNeg111()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[100]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[101] with no payload.
     */
    public final void sendGameNeg114()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[101]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[102] with one int.
     */
    public final void sendSubNeg63(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[102])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[103] with one int; sendGameNeg61 uses the same value for a tab byte and a
     * string.
     */
    public final void sendSubNeg61(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[103])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[104] with one int; sendGameNeg62 uses the same value with no payload.
     */
    public final void sendSubNeg62(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[104])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sub-command codes[105] with one int; sendGameNeg60 uses the same value with the current tab
     * byte.
     */
    public final void sendSubNeg60(int value)
    {
        Message message = null;
        try
        {
            (message = subMessage((byte) codes[105])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[106] with one string.
     */
    public final void sendGameNeg95(String text)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[106])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[107] with a string, then value as one byte.
     */
    public final void sendGameNeg94(String text, int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[107])).getOutput().writeUTF(text);
            message.getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[75] with one string, the value setPkType uses in the sub family.
     */
    public final void sendGameNeg93(String text)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[75])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[108] with no payload.
     */
    public final void sendGameNeg92()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[108]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[109] with one int.
     */
    public final void sendGameNeg90(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[109])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[110] with one int.
     */
    public final void sendGameNeg89(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[110])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[111] with no payload.
     */
    public final void sendGameNeg91()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[111]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[79] with three bytes, in parameter order.
     */
    public final void sendGameNeg88(int first, int second, int third)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[79])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            message.getOutput().writeByte(third);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[76] with one string.
     */
    public final void sendGameNeg87(String text)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[76])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[112] with one string.
     */
    public final void sendGameNeg70(String text)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[112])).getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[113] with no payload.
     */
    public final void sendGameNeg68()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[113]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[114] with no payload.
     */
    public final void sendGameNeg69()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[114]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[104] with no payload; sendSubNeg62 sends the same value with an int.
     */
    public final void sendGameNeg62()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[104]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[82] with a byte, then an int.
     */
    public final void sendGameNeg85(int first, int second)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[82])).getOutput().writeByte(first);
            message.getOutput().writeInt(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[35] with one int.
     */
    public final void sendGameNeg105(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[35])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[115] with one int.
     */
    public final void sendGameNeg102(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[115])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[36] with two ints, first then second.
     */
    public final void sendGameNeg104(int first, int second)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[36])).getOutput().writeInt(first);
            message.getOutput().writeInt(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[32] with one int.
     */
    public final void sendGameNeg103(int value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[32])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[116] with no payload.
     */
    public final void sendGameNeg82()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[116]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[73] with no payload.
     */
    public final void sendGameNeg79()
    {
        Message message = null;
        try
        {
            message = gameMessage((byte) codes[73]);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The item's index as a byte, then value as an int, under codes[117]; item must be non-null.
     */
    public final void sendMessage102(ConversationItem item, int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[117])).getOutput().writeByte(item.index);
            message.getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[118].
     */
    public final void sendMessage104(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[118])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * One int under codes[119].
     */
    public final void sendMessage105(int value)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[119])).getOutput().writeInt(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The payload is GameScreen.currentTab as one byte, read when the call runs, under game
     * sub-command codes[120].
     */
    public final void sendGameNeg72()
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[120])).getOutput().writeByte(GameScreen.currentTab);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The tab byte goes first, then the text, under game sub-command codes[103].
     */
    public final void sendGameNeg61(String text)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[103])).getOutput().writeByte(GameScreen.currentTab);
            message.getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Game sub-command codes[105] with the current tab as one byte.
     */
    public final void sendGameNeg60()
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[105])).getOutput().writeByte(GameScreen.currentTab);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes at most one index from the first group and every index from
     * the second, under codes[121]. For slots x and y matching only the first group and z matching
     * only the second, in scan order, the body is x.index then z.index; with no first-group match,
     * only second-group indices are sent.
     */
    public final void sendMessage110ClosingPopup(ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            message = new Message((byte) codes[121]);
            // Only the first item with template id codes[122] or codes[20] is written.
            int i = codes[4];
            while (i < items.length)
            {
                if (items[i] != null && (items[i].template.id == codes[122] || items[i].template.id == codes[20]))
                {
                    message.getOutput().writeByte(items[i].index);
                    break;
                }
                i++;
            }
            // This loop rescans the whole range from the start, whatever slot the first loop
            // stopped at.
            for (int j = codes[4]; j < items.length; j++) {
                if (items[j] != null && (items[j].template.id == codes[123] || items[j].template.id == codes[124])) {
                    message.getOutput().writeByte(items[j].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Same selection as the ClosingPopup variant without closing the dialog, but both loops stop
     * at codes[21] instead of items.length. items therefore needs at least codes[21] slots; a
     * shorter array throws, the catch prints it, and finally closes the message without sending
     * it.
     */
    public final void sendMessage110(ConversationItem[] items)
    {
        Message message = null;
        try
        {
            message = new Message((byte) codes[121]);
            // Only the first item with template id codes[122] or codes[20] is written.
            int i = codes[4];
            while (i < codes[21])
            {
                if (items[i] != null && (items[i].template.id == codes[122] || items[i].template.id == codes[20]))
                {
                    message.getOutput().writeByte(items[i].index);
                    break;
                }
                i++;
            }
            for (int j = codes[4]; j < codes[21]; j++) {
                if (items[j] != null && (items[j].template.id == codes[123] || items[j].template.id == codes[124])) {
                    message.getOutput().writeByte(items[j].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes the main item's index and every non-null slot whose template
     * id is codes[123], codes[124] or codes[126], under codes[125].
     */
    public final void sendMessage111ClosingPopup(ConversationItem item, ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[125])).getOutput().writeByte(item.index);
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null && (items[i].template.id == codes[123] || items[i].template.id == codes[124] || items[i].template.id == codes[126])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Same layout without the dialog close; the loop stops at codes[21], so items needs at least
     * that many slots.
     */
    public final void sendMessage111(ConversationItem item, ConversationItem[] items)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[125])).getOutput().writeByte(item.index);
            for (int i = codes[4]; i < codes[21]; i++)
            {
                if (items[i] != null && (items[i].template.id == codes[123] || items[i].template.id == codes[124] || items[i].template.id == codes[126])) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog, then writes the main item's index and each slot with template id
     * codes[128], counting matches as it writes them. count starts at codes[4], and the message is
     * sent only when that count reaches codes[39].
     */
    public final void sendMessage112(ConversationItem item, ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[127])).getOutput().writeByte(item.index);
            int count = codes[4];
            for (int i = codes[4]; i < items.length; i++)
            {
                if (items[i] != null && items[i].template.id == codes[128])
                {
                    message.getOutput().writeByte(items[i].index);
                    count++;
                }
            }
            // Too few matching items: tell the player instead of sending.
            if (count < codes[39]) {
                // The built message is discarded by close in finally without being sent.
                MessageTicker.add(Texts.notEnoughItems);
            } else {
                this.session.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * mapId as a short under codes[129], keeping its low 16 bits.
     */
    public final void goToMap(int mapId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[129])).getOutput().writeShort(mapId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Joins first and second with one space, and String.valueOf turns a null into the text null,
     * so (null, "x") sends "null x". The joined text and value go under codes[90], the command of
     * the one-string overload. Exceptions are dropped without a trace, but close still runs in
     * finally.
     */
    public final void sendMessageNeg21(String first, String second, byte value)
    {
        Message message = null;
        String text = String.valueOf(first).concat(" ").concat(String.valueOf(second));
        try
        {
            (message = new Message((byte) codes[90])).getOutput().writeUTF(text);
            message.getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
        }
        finally
        {
            message.close();
        }
    }

    /**
     * The string goes first, then the short, under codes[6]; the three-string overload shares this
     * command.
     */
    public final void sendMessage118(short value, String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[6])).getOutput().writeUTF(text);
            message.getOutput().writeShort(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * effectId is a short but goes out through writeByte, keeping its low 8 bits, so 300 is sent
     * as 44. requestEffectImage sends an effect id as a full short under another command.
     */
    public final void requestEffectData(short effectId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[130])).getOutput().writeByte(effectId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Login sub-command codes[131] with three strings. Only IOException is caught, and close runs
     * only after a successful send.
     */
    public final void sendLoginNeg123(String first, String second, String third)
    {
        try
        {
            Message message;
            (message = loginMessage((byte) codes[131])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            message.getOutput().writeUTF(third);
            this.session.sendMessage(message);
            message.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * value as a byte, then text, under codes[132].
     */
    public final void sendMessage121(byte value, String text)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[132])).getOutput().writeByte(value);
            message.getOutput().writeUTF(text);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * second is a short sent through writeByte, keeping its low 8 bits, so 257 becomes 1. The
     * one-argument overload fixes first to codes[50].
     */
    public final void sendGame122(byte first, short second)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[133])).getOutput().writeByte(first);
            message.getOutput().writeByte(second);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Prints value, text and flag joined by slashes to standard output before building, so 5,
     * "ab", 1 prints 5/ab/1. The body is the two-argument layout with flag added at the end.
     */
    public final void sendMessage92(short value, String text, byte flag)
    {
        System.out.println(String.valueOf(value).concat("/").concat(String.valueOf(text)).concat("/").concat(String.valueOf(flag)));
        Message message = null;
        try
        {
            (message = new Message((byte) codes[31])).getOutput().writeShort(value);
            message.getOutput().writeUTF(text);
            message.getOutput().writeByte(flag);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Seven strings in parameter order, with no count. close runs only after a successful send.
     */
    public final void sendMessage123(String first, String second, String third, String fourth, String fifth, String sixth, String seventh)
    {
        try
        {
            Message message;
            (message = new Message((byte) codes[134])).getOutput().writeUTF(first);
            message.getOutput().writeUTF(second);
            message.getOutput().writeUTF(third);
            message.getOutput().writeUTF(fourth);
            message.getOutput().writeUTF(fifth);
            message.getOutput().writeUTF(sixth);
            message.getOutput().writeUTF(seventh);
            this.session.sendMessage(message);
            message.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the two-argument overload with first fixed to codes[50], the entry attack
     * also uses as a command.
     */
    public final void sendGame122(byte value)
    {
        Message message = null;
        try
        {
            (message = gameMessage((byte) codes[133])).getOutput().writeByte(codes[50]);
            message.getOutput().writeByte(value);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog, writes mode, then a body chosen by mode. Mode 0 sends both indices and
     * the non-null list, codes[10] sends second and the list, codes[51] or codes[136] send second
     * alone, and any other mode sends only the mode byte.
     */
    public final void sendMessage124(byte mode, ConversationItem first, ConversationItem second, ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            (message = new Message((byte) codes[135])).getOutput().writeByte(mode);
            if (mode == 0)
            {
                // first and second must be non-null in mode 0; the other listed modes read only
                // second, so first may be null there.
                message.getOutput().writeByte(first.index);
                message.getOutput().writeByte(second.index);
                for (int i = codes[4]; i < items.length; i = (byte) (i + codes[10])) {
                    if (items[i] != null) {
                        message.getOutput().writeByte(items[i].index);
                    }
                }
            }
            else
            {
                if (mode == codes[10])
                {
                    message.getOutput().writeByte(second.index);
                    for (int i = codes[4]; i < items.length; i = (byte) (i + codes[10])) {
                        if (items[i] != null) {
                            message.getOutput().writeByte(items[i].index);
                        }
                    }
                }
                else if (mode == codes[51] || mode == codes[136])
                {
                    message.getOutput().writeByte(second.index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Closes the dialog and writes each non-null slot's index under codes[137], with no count.
     */
    public final void sendMessage126(ConversationItem[] items)
    {
        GameCanvas.closeDialog();
        Message message = null;
        try
        {
            message = new Message((byte) codes[137]);
            for (int i = codes[4]; i < items.length; i++) {
                if (items[i] != null) {
                    message.getOutput().writeByte(items[i].index);
                }
            }
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Sends mode byte codes[10] (1) and a short under command codes[138]. requestMobImages uses
     * the same command with mode codes[51].
     */
    public final void requestEffectImage(short effectId)
    {
        // Unlike requestEffectData, the id here keeps all 16 bits.
        Message message = null;
        try
        {
            (message = new Message((byte) codes[138])).getOutput().writeByte(codes[10]);
            message.getOutput().writeShort(effectId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Mode byte codes[51], then the template id, under command codes[138], which
     * requestEffectImage shares with a different mode byte; the mode byte is what separates the
     * two requests.
     */
    public final void requestMobImages(int templateId)
    {
        Message message = null;
        try
        {
            (message = new Message((byte) codes[138])).getOutput().writeByte(codes[51]);
            // The int templateId is written as a short, keeping its low 16 bits.
            message.getOutput().writeShort(templateId);
            this.session.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            message.close();
        }
    }

    /**
     * Allocates 139 entries, indices 0 through 138, and fills each from a constant expression; any
     * new index beyond 138 needs a larger array. Where an entry serves as a command it is cast to
     * a byte, keeping its low 8 bits, and several entries serve more than one role.
     */
    private static void initCodes()
    {
        codes = new int[139];
        // Command byte of loginMessage, used by sendClientInfo, login, sendLoginNeg122 and
        // sendLoginNeg123.
        codes[0] = -(0x5c ^ 0x27 ^ (0x97 ^ 0xa4) << 1);
        // Command byte of gameMessage and of the headers that selectChar and createChar write by
        // hand.
        codes[1] = -((0x32 ^ 0x19) << (1 << 1) ^ (0xa5 ^ 0xae) << (1 << (1 << 1)));
        // Command byte of subMessage.
        codes[2] = -(62 + 128 - 133 + 112 ^ 177 + 129 - 212 + 89);
        // Sub-command of sendClientInfo under the login command and of createChar under the game
        // command.
        codes[3] = -(0x6b ^ 0x16);
        // Start index of every item and list loop, the starting count in offerTrade and
        // sendMessage112, the byte and int pair in sendClientInfo, the flag source in two-argument
        // upgradeItem and the trailing byte of sendMessage93.
        codes[4] = (0xc ^ 0xb) << 1 & ~((0xf ^ 8) << 1);
        codes[5] = -(58 + 69 - 104 + 104);
        // Command of both sendMessage118 overloads, whose bodies differ in shape.
        codes[6] = ((0x95 ^ 0xa0) << 1 ^ (0xed ^ 0xbc)) << 1;
        // Sub-command of sendLoginNeg122 under the login command and of sendGameNeg122 under the
        // game command.
        codes[7] = -(100 + 172 - 246 + 207 ^ 41 + 47 - 87 + 146);
        codes[8] = -(0x52 ^ 0x43);
        codes[9] = ((0xbb ^ 0xa4) << (1 << 1) ^ (0x78 ^ 3)) << (1 << 1);
        // Also the threshold in buyItem and sellItem, a mode value in attack,
        // sendMessage124 and requestEffectImage, and the loop step in sendMessage124.
        codes[10] = 1;
        codes[11] = -(0x1f ^ 0x61);
        // Sub-command of both sendGameNeg108 and sendSubNeg108.
        codes[12] = -(0xc2 ^ 0xc5 ^ (0xf7 ^ 0x9c));
        codes[13] = (0x13 ^ 0x44 ^ (0x78 ^ 0x59) << 1) << 1;
        codes[14] = (0xd ^ 0x60 ^ (0x6d ^ 0x4c) << 1) << 1;
        // Sub-command of both sendSubNeg109 and sendGameNeg109.
        codes[15] = -(0xae ^ 0xc3);
        codes[16] = 0x14 ^ 0x1b;
        codes[17] = (0x51 ^ 0x4a) << (1 << 1);
        codes[18] = 1 << (1 << (1 << 1));
        codes[19] = 0x8d ^ 0x9c;
        // Command of useItem and one of the template ids of the first group in both sendMessage110
        // variants.
        codes[20] = 9 ^ 2;
        // Level tested in useItem, command of sendMessage24, and the loop bound in sendMessage110
        // and sendMessage111.
        codes[21] = 3 << 3;
        codes[22] = ((0xc0 ^ 0x87) << 1 ^ 3 + 49 - 16 + 101) << 1;
        codes[23] = (0xd0 ^ 0xc1) << 1 ^ (0x84 ^ 0xab);
        codes[24] = 0x73 ^ 0x5a;
        codes[25] = -(135 + 59 - 44 + 51 ^ (0x62 ^ 0x43) << (1 << 1));
        codes[26] = (9 ^ 0) << (1 << 1);
        codes[27] = 3 << (1 << 1);
        codes[28] = ((0x43 ^ 0x5e) << (1 << 1) ^ (0x49 ^ 0x38)) << 3;
        codes[29] = 0xc9 ^ 0xa6 ^ (0x62 ^ 0x5b) << 1;
        codes[30] = (0x21 ^ 0x42 ^ (0x54 ^ 0x6d) << 1) << 1;
        // Command of both sendMessage92 overloads.
        codes[31] = (8 ^ 0x1f) << (1 << 1);
        // Sub-command of sendSubNeg103 and sendGameNeg103.
        codes[32] = -(1 << (1 << (1 << 1)) ^ (0xcb ^ 0xbc));
        codes[33] = -(0xf0 ^ 0x9b);
        codes[34] = -(0xfa ^ 0x90);
        // Sub-command of sendSubNeg105 and sendGameNeg105.
        codes[35] = -((0x32 ^ 9) << (1 << 1) ^ 105 + 56 - 67 + 39);
        // Sub-command of sendSubNeg104 and sendGameNeg104.
        codes[36] = -(0x1d ^ 0x75);
        codes[37] = (0x37 ^ 0x64) << 1 ^ 128 + 151 - 139 + 41;
        codes[38] = 0x35 ^ 0x20;
        // Command of both sendMessage4 senders and the minimum count of matching items in
        // sendMessage112.
        codes[39] = (0x7b ^ 0x7c ^ 1 << 1) << (1 << 1);
        codes[40] = (0x39 ^ 0x32) << 1;
        codes[41] = (0x1a ^ 0x73 ^ (0x8e ^ 0xbf) << 1) << (1 << 1);
        codes[42] = (0x56 ^ 0x6b) << (1 << 1) ^ 4 + 121 - 3 + 29;
        codes[43] = (0x22 ^ 0x17) << 1;
        codes[44] = 0x6e ^ 5;
        codes[45] = (1 << 1 ^ (0x7b ^ 0x58)) << 1;
        codes[46] = (0xf4 ^ 0xaf ^ (0x30 ^ 0x27) << (1 << 1)) << 3;
        codes[47] = (0xe ^ 1) << 3 ^ (0x7f ^ 0x3e);
        codes[48] = (0x92 ^ 0x85) << 1;
        codes[49] = (0xaf ^ 0xbc) << (1 << 1) ^ (0x55 ^ 0x34);
        // Attack command when mode equals codes[10], and the fixed first byte of
        // sendGame122(byte).
        codes[50] = 1 << (1 << 1);
        // A mode value in attack and sendMessage124, and the mode byte of requestMobImages.
        codes[51] = 1 << 1;
        codes[52] = 0x61 ^ 0x28;
        // Written in attack in place of a missing player's id.
        codes[53] = -1;
        codes[54] = ((0xb8 ^ 0xad) << 3 ^ 150 + 154 - 287 + 150) << (1 << 1);
        codes[55] = 0x6f ^ 0x52;
        codes[56] = -(0xc ^ 2);
        codes[57] = -(0x18 ^ 0x59 ^ (0x13 ^ 0x5e));
        codes[58] = -(0xa8 ^ 0x93 ^ (0xa4 ^ 0xbd) << 1);
        codes[59] = -(0x5a ^ 0x50);
        codes[60] = 141 + 131 - 216 + 119 ^ 1 << (0x91 ^ 0x96);
        codes[61] = -(0x57 ^ 0x40);
        codes[62] = -(3 << 1 ^ (0x39 ^ 0x30) << 3);
        codes[63] = -(0x7c ^ 5);
        codes[64] = -(0x62 ^ 0x59 ^ (0x81 ^ 0xc2));
        codes[65] = -(0xe9 ^ 0xbe ^ 1 << (2 ^ 7));
        codes[66] = -(0xba ^ 0x81 ^ (0x9f ^ 0xb0) << 1);
        codes[67] = 140 + 16 - 123 + 112 ^ (1 ^ 0x5c) << 1;
        codes[68] = (0x8b ^ 0xa6) << (1 << 1) ^ 45 + 97 - 24 + 25;
        codes[69] = (0xbf ^ 0xba) << (1 << (1 << 1));
        codes[70] = 0xdd ^ 0x82 ^ (0x87 ^ 0x80) << 1;
        codes[71] = 3 << 3 ^ (0x64 ^ 0x3d);
        codes[72] = (0x28 ^ 0x39) << (1 << 1);
        // Sub-command of reviveChar and sendGameNeg79.
        codes[73] = -(0x28 ^ 0x55 ^ (0x96 ^ 0x8f) << 1);
        codes[74] = 0xc ^ 0x43;
        // Sub-command of setPkType and sendGameNeg93.
        codes[75] = -(0x46 ^ 0x1b);
        // Sub-command of sendSubNeg87 and sendGameNeg87.
        codes[76] = -(155 + 87 - 114 + 77 ^ (0x1e ^ 0x53) << 1);
        codes[77] = -(4 ^ 0x69 ^ (0xa9 ^ 0x92));
        codes[78] = (0x7c ^ 0x59) << 1;
        // Sub-command of sendSubNeg88 and sendGameNeg88.
        codes[79] = -(0x69 ^ 0x31);
        codes[80] = -((0x72 ^ 0x79) << 3 ^ (0x87 ^ 0x82) << (1 << 1));
        codes[81] = 0x23 ^ 0x70;
        // Sub-command of sendSubNeg85 and sendGameNeg85.
        codes[82] = -(0xe6 ^ 0xb3);
        codes[83] = ((0x6e ^ 0x63) << 1 ^ 3) << (1 << 1);
        codes[84] = 1 << 3 ^ (0x10 ^ 1);
        codes[85] = -(3 << 3 ^ (9 ^ 0x1a) << (1 << 1));
        codes[86] = -(0x42 ^ 0xf ^ (0x4f ^ 0x40) << 1);
        codes[87] = (1 ^ 0xc) << 1 ^ (0x27 ^ 0x2a);
        codes[88] = (0x86 ^ 0x9d) << 3 ^ 43 + 70 - 74 + 94;
        codes[89] = -((0x8d ^ 0x92) << (1 << 1) ^ (0x5d ^ 0x50) << 3);
        // Command of both sendMessageNeg21 overloads.
        codes[90] = -(0x5a ^ 0x4f);
        codes[91] = -(0x36 ^ 0x20);
        codes[92] = -(0xce ^ 0x83 ^ (0x19 ^ 0x36) << 1);
        codes[93] = -(0x2a ^ 0x49);
        codes[94] = -(5 ^ 0x38 ^ (0x59 ^ 0x66) << 1);
        codes[95] = -(0x7e ^ 0x3f);
        codes[96] = -(0x2d ^ 0x4c);
        codes[97] = -(0x7c ^ 0xf);
        codes[98] = -((1 ^ 0x1e) << (1 << 1) ^ (0x93 ^ 0x9e));
        codes[99] = -(0x5f ^ 0x2f);
        codes[100] = -((0x44 ^ 0x6f) << 1 ^ (0x31 ^ 8));
        codes[101] = -(151 + 109 - 196 + 141 ^ 157 + 113 - 92 + 13);
        codes[102] = -(0x9e ^ 0xa1);
        // Sub-command of sendSubNeg61 and sendGameNeg61.
        codes[103] = -(0xba ^ 0x87);
        // Sub-command of sendSubNeg62 and sendGameNeg62.
        codes[104] = -(0x43 ^ 0x16 ^ (0x25 ^ 0x4e));
        // Sub-command of sendSubNeg60 and sendGameNeg60.
        codes[105] = -((0x6c ^ 0x7f) << 3 ^ (0x78 ^ 0x51) << (1 << 1));
        codes[106] = -((0xa5 ^ 0xac) << 1 ^ (0x6a ^ 0x27));
        codes[107] = -((0x55 ^ 0x60) << (1 << 1) ^ (0xf6 ^ 0xb3) << 1);
        codes[108] = -(0xdd ^ 0x81);
        codes[109] = -(0xa ^ 0x50);
        codes[110] = -(0xb4 ^ 0x9f ^ (0x82 ^ 0xbb) << 1);
        codes[111] = -((0x96 ^ 0xa9) << 1 ^ (0x77 ^ 0x52));
        codes[112] = -((0xff ^ 0x88) << 1 ^ (0x16 ^ 3) << 3);
        codes[113] = -(0x7b ^ 0x3f);
        codes[114] = -(0x42 ^ 7);
        codes[115] = -(0x50 ^ 0x36);
        codes[116] = -(177 + 129 - 272 + 165 ^ 68 + 18 - 61 + 124);
        codes[117] = (0x7d ^ 0x4e) << 1;
        codes[118] = (0x6b ^ 0x3c ^ (0x16 ^ 0x3b) << 1) << 3;
        codes[119] = (5 ^ 0x1c) << (1 << 1) ^ (0x72 ^ 0x7f);
        codes[120] = -(0xeb ^ 0xa3);
        codes[121] = (0x37 ^ 0x70 ^ (0x4e ^ 0x49) << (1 << (1 << 1))) << 1;
        // Together with codes[20], the first template-id group in sendMessage110, from which at
        // most one item is written.
        codes[122] = (0xaa ^ 0xaf) << 1;
        // With codes[124], a template id matched in the second loop of sendMessage110 and in
        // sendMessage111.
        codes[123] = 401 + 216 - 405 + 243;
        // Matched in the same places as codes[123].
        codes[124] = (0x12 ^ 0x2b) << 3;
        codes[125] = 0x62 ^ 0xf ^ 1 << 1;
        // Template id matched only in sendMessage111, beside codes[123] and codes[124].
        codes[126] = 78 + 288 - 149 + 166 + (0xca ^ 0x93) - (0x43 ^ 0x56) + (3 << 1);
        codes[127] = (0x82 ^ 0x85) << (1 << (1 << 1));
        // Template id counted in sendMessage112.
        codes[128] = (0x2c ^ 0x45) + ((0x49 ^ 0x7e) << (1 << 1)) - (124 + 98 - 77 + 80) + (65 + 7 - -30 + 25) << 1;
        codes[129] = 0x40 ^ 0x31;
        codes[130] = 0x3b ^ 0x4c;
        codes[131] = -(0x1c ^ 0x67);
        codes[132] = 0x9e ^ 0xc3 ^ (0x8b ^ 0x82) << (1 << 1);
        // Sub-command of both sendGame122 overloads.
        codes[133] = (0x6c ^ 0x51) << 1;
        codes[134] = 6 ^ 0x7d;
        codes[135] = ((0x12 ^ 0x55) << 1 ^ 141 + 80 - 137 + 61) << (1 << 1);
        // A mode in sendMessage124 that, like codes[51], sends only the second item's index.
        codes[136] = 3;
        codes[137] = (0x7e ^ 0x75 ^ (0xd ^ 0) << (1 << 1)) << 1;
        codes[138] = (0x1d ^ 0x1a) << (4 ^ 1) ^ 137 + 76 - 98 + 42;
    }
}
