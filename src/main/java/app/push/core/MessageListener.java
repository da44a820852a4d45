/*
 * Callback interface that receives a Packet carrying a command id, a result code and raw payload
 * bytes.
 */
package app.push.core;

public interface MessageListener {
    void onMessage(Packet packet);

    class Packet {
        public int cmdId;
        public int resultCode;
        public byte[] payload;

        public Packet(int cmdId, int resultCode, byte[] payload) {
            this.cmdId = cmdId;
            this.resultCode = resultCode;
            this.payload = payload;
        }
    }
}
