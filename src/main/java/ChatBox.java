/**
 * Single shared chat entry box that owns an InputField and two buttons, and hands typed text to a
 * MessageListener. begin or open makes the box active, and render paints the field only while it
 * is active. onMenuEvent reacts to the two button commands: it either sends the text with the
 * current title, or deletes a character and closes the box once the field is empty.
 */
public final class ChatBox implements MenuListener
{
    private static ChatBox instance;
    public InputField inputField;
    /**
     * Starts false because intConstants[0] is 0, so the box stays hidden until begin or open
     * activates it.
     */
    public boolean active = intConstants[0] != 0;
    public MessageListener listener;
    /**
     * Starts at zero, so the first send is never held back by the one-second limit.
     */
    private long lastSendTime = 0L;
    /**
     * Its third argument, 8000, matches the command that onMenuEvent treats as send.
     */
    public MenuComponent primaryButton = new MenuComponent(Texts.sendLabel, this, intConstants[1], intConstants[2], GameCanvas.screenHeight - GameScreen.barY + intConstants[2]);
    /**
     * Its third argument, 8001, matches the delete command in onMenuEvent; the fourth argument is
     * the screen width minus 53.
     */
    public MenuComponent secondaryButton = new MenuComponent(Texts.deleteLabel, this, intConstants[3], GameCanvas.screenWidth - intConstants[4], GameCanvas.screenHeight - GameScreen.barY + intConstants[2]);
    public MenuComponent extraButton = null;
    public String title;
    private static int[] intConstants;
    
    static 
    {
        ChatBox.initConstants();
    }
    
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ChatBox getInstance()
    {
        if (isNull(ChatBox.instance))
        {
            ChatBox.instance = new ChatBox();
            return ChatBox.instance;
        }
        return ChatBox.instance;
    }
    
    protected ChatBox()
    {
        this.inputField = new InputField();
        this.inputField.name = "chat";
        this.inputField.x = intConstants[5];
        // The field starts at x 16 and its width is reduced by 32, leaving a 16-pixel margin on
        // both sides. It sits 2 pixels below GameScreen.topOffset, starts focused and takes at
        // most 40 characters.
        this.inputField.width = MainCanvas.instance.getWidth() - intConstants[6];
        this.inputField.y = GameScreen.topOffset + intConstants[7];
        this.inputField.focused = (intConstants[2] != 0);
        this.inputField.setMaxLength(intConstants[8]);
    }
    
    /**
     * Passes the pressed key to the field first. The box turns active and takes the listener only
     * if that key left some text and no dialog is open, but the field title is set in every case.
     */
    public final void begin(int key, MessageListener listener, String title)
    {
        this.secondaryButton.text = Texts.closeLabel;
        this.title = title;
        this.inputField.keyPressed(key);
        if (isZero(this.inputField.getText().equals("") ? 1 : 0) && isNull(GameCanvas.activeDialog))
        {
            this.listener = listener;
            this.active = (intConstants[2] != 0);
        }
        this.inputField.title = title;
    }
    
    public final void open(String title)
    {
        this.secondaryButton.text = Texts.closeLabel;
        this.title = title;
        if (isNull(GameCanvas.activeDialog))
        {
            this.active = (intConstants[2] != 0);
            // In touch mode the field itself is activated as well.
            if (isNonZero(GameCanvas.touchMode ? 1 : 0))
            {
                this.inputField.activate();
            }
        }
        this.inputField.title = title;
    }
    
    public final void render(ScaledGraphics g)
    {
        if (isNonZero(this.active ? 1 : 0))
        {
            this.inputField.paint(g);
        }
    }
    
    /**
     * Command 8000 sends and command 8001 deletes; every other command is ignored.
     */
    @Override
    public final void onMenuEvent(final int command, final Object o)
    {
        if (isNotEqual(command, 0x7D << ("   ".length() << " ".length())))
        {
            if (isNotEqual(command, 4437 + 6365 - 7231 + 4430))
            {
                return;
            }
            this.inputField.deleteChar();
            // Deleting the last character hides the box and calls the listener's onClose.
            if (isNonZero(this.inputField.getText().equals("") ? 1 : 0))
            {
                this.active = (intConstants[0] != 0);
                this.listener.onClose();
            }
        }
        else
        {
            if (isNotNull(this.listener))
            {
                final long currentTimeMillis = System.currentTimeMillis();
                // at most one message per second
                if (isNegative(compareTimes(currentTimeMillis - this.lastSendTime, 1000L)))
                {
                    return;
                }
                this.lastSendTime = currentTimeMillis;
                this.listener.onMessage(this.inputField.getText(), this.title);
                // The field is emptied only after the listener has received the text.
                this.inputField.setText("");
                this.secondaryButton.text = Texts.closeLabel;
            }
        }
    }
    
    private static void initConstants()
    {
        intConstants = new int[9];
        intConstants[0] = (0x38 ^ 0x21) & ~(0x38 ^ 0x21);
        intConstants[1] = 0x7D << ("   ".length() << " ".length());
        intConstants[2] = " ".length();
        intConstants[3] = 5800 + 3121 - 7933 + 7013;
        intConstants[4] = 0x7 ^ 0x32;
        intConstants[5] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[6] = " ".length() << (0x8C ^ 0x89);
        intConstants[7] = " ".length() << " ".length();
        intConstants[8] = 0x5 << "   ".length();
    }
    
    private static boolean isNull(Object o)
    {
        return o == null;
    }
    
    private static boolean isNotNull(Object o)
    {
        return o != null;
    }
    
    private static boolean isNonZero(int n)
    {
        return n != 0;
    }
    
    private static boolean isZero(int n)
    {
        return n == 0;
    }
    
    private static boolean isNegative(int n)
    {
        return n < 0;
    }
    
    private static boolean isNotEqual(int n, int n2)
    {
        return n != n2;
    }
    
    /**
     * Returns -1, 0 or 1 when n is below, equal to or above n2.
     */
    private static int compareTimes(long n, long n2)
    {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
}
