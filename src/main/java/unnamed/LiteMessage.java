/*
 * Base for small generated messages: subclasses override mergeFrom, writeTo and
 * computeSerializedSize, and the static helpers drive them over a byte array. Reading and writing
 * stay in memory, so any IOException other than a protocol error is turned into a
 * RuntimeException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfh;

import java.io.IOException;

public abstract class LiteMessage {
   /**
    * Stays -1 until getSerializedSize runs, then holds the last computed size.
    */
   public volatile int cachedSize = -1;

   /**
    * The passed instance is filled in and returned, not copied, so passing a shared default
    * instance would change it.
    */
   public static final <T extends LiteMessage> T parseFrom(T defaultInstance, byte[] data) throws zzbfh {
      mergeFrom(defaultInstance, data, 0, data.length);
      return defaultInstance;
   }

   public static final <T extends LiteMessage> T mergeFrom(T defaultInstance, byte[] data, int off, int len) throws zzbfh {
      try {
         CodedInputReader input = CodedInputReader.newInstance(data, off, len);
         defaultInstance.mergeFrom(input);
         input.checkLastTagWas(0);
         return defaultInstance;
      } catch (zzbfh invalidProtocol) {
         throw invalidProtocol;
      } catch (IOException e) {
         throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).", e);
      }
   }

   public static final byte[] toByteArray(LiteMessage msg) {
      // The buffer is sized exactly, and checkNoSpaceLeft then demands that writeTo filled it, so
      // computeSerializedSize must match what writeTo emits.
      byte[] result = new byte[msg.getSerializedSize()];

      try {
         CodedOutputWriter output = CodedOutputWriter.newInstance(result, 0, result.length);
         msg.writeTo(output);
         output.checkNoSpaceLeft();
         return result;
      } catch (IOException e) {
         throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
      }
   }

   public void writeTo(CodedOutputWriter output) throws IOException {
   }

   public int computeSerializedSize() {
      return 0;
   }

   public final int getSerializedSize() {
      return this.cachedSize = this.computeSerializedSize();
   }

   public abstract LiteMessage mergeFrom(CodedInputReader input) throws IOException;

   @Override
   public String toString() {
      return MessagePrinter.print(this);
   }

   public LiteMessage copyMessage() throws CloneNotSupportedException {
      // Object.clone gives a shallow copy and throws unless the concrete subclass implements
      // Cloneable.
      return (LiteMessage)super.clone();
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      return this.copyMessage();
   }
}
