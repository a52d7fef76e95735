/*
 * Wraps a typed packet in one direction only. The type-only constructor backs getOutput with an
 * in-memory buffer that toBytes returns. The type-and-data constructor reads through getInput and
 * passes the bytes to PacketLog. The stream for the other direction stays null, so toBytes needs
 * the writing constructor and getInput the reading one.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Message {
   public byte type;
   private ByteArrayOutputStream outBytes = null;
   private DataOutputStream output = null;
   private ByteArrayInputStream inBytes = null;
   private DataInputStream input = null;

   /**
    * Leaves every stream null, so both getters return null.
    */
   public Message() {
   }

   public Message(byte type) {
      this.type = type;
      this.outBytes = new ByteArrayOutputStream();
      this.output = new DataOutputStream(this.outBytes);
   }

   public Message(byte type, byte[] data) {
      this.type = type;
      this.inBytes = new ByteArrayInputStream(data);
      this.input = new DataInputStream(this.inBytes);
      PacketLog.log(type, data);
   }

   public final byte[] toBytes() {
      return this.outBytes.toByteArray();
   }

   public final DataInputStream getInput() {
      return this.input;
   }

   public final DataOutputStream getOutput() {
      return this.output;
   }

   /**
    * Closes whichever stream this message was built with.
    */
   public final void close() {
      try {
         if(this.input != null) {
            this.input.close();
         }

         if(this.output != null) {
            this.output.close();
         }
      } catch (IOException ignored) {
         // a failed close leaves nothing to clean up
      }

   }
}
