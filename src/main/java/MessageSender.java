/**
 * Background worker that sends queued messages through a Session. enqueue adds to a SyncVector,
 * and run loops while session.running is true. Whenever the session reports a connection, run
 * drains the queue from index 0, so messages go out in the order they were added. Messages queued
 * while disconnected wait for the next connected pass; between passes the thread sleeps 10 ms, and
 * an interrupt ends the loop quietly.
 */
public final class MessageSender implements Runnable
{
    private SyncVector messages;
    private Session session;
    private static int[] intConstants;
    
    public MessageSender(Session session)
    {
        this.session = session;
        this.messages = new SyncVector();
    }
    
    /**
     * Drops every message that has not been sent yet.
     */
    public final void clear()
    {
        this.messages.removeAllElements();
    }
    
    public final void enqueue(Message message)
    {
        this.messages.addElement(message);
    }
    
    @Override
    public final void run()
    {
        try
        {
            while (!isZero(this.session.running ? 1 : 0))
            {
                if (isNonZero(Session.isConnected(this.session) ? 1 : 0))
                {
                    while (!isNonPositive(this.messages.size()))
                    {
                        // Index 0 holds the oldest entry. It leaves the queue before send runs.
                        final Message message = (Message)this.messages.elementAt(intConstants[0]);
                        this.messages.removeElementAt(intConstants[0]);
                        Session.send(this.session, message);
                    }
                }
                Thread.sleep(10L);
            }
        }
        catch (InterruptedException ex)
        {
            
        }
    }
    
    static 
    {
        MessageSender.initConstants();
    }
    
    private static void initConstants()
    {
        intConstants = new int[1];
        intConstants[0] = (0x3A ^ 0x35) & ~(0x5D ^ 0x52);
    }
    
    private static boolean isNonZero(int n)
    {
        return n != 0;
    }
    
    private static boolean isZero(int n)
    {
        return n == 0;
    }
    
    private static boolean isNonPositive(int n)
    {
        return n <= 0;
    }
}
