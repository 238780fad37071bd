/*
 * Writes text messages as CRLF-terminated lines to an output stream on a separate thread. send
 * stores one pending message in a volatile field, and run checks it about once a second, writes
 * and flushes it, then clears it; a second send before the write replaces the first.
 */
import java.io.IOException;
import java.io.OutputStream;

public class MessageSender extends Thread {

	private OutputStream output;

	private volatile String pendingMessage;

	public MessageSender(OutputStream output) {
		this.output = output;
	}

	// Queues a message; the running thread writes it to the stream
	public void send(String message) {
		pendingMessage = message;
	}

	public void run() {
		while (true) {
			if (pendingMessage == null) {
				try {
					Thread.sleep(1000);
					continue;
				} catch (Exception e) {
					System.out.println(">>>>>>>>>>>>>>>>Sender error:" + e.getMessage());
					continue;
				}
			}

			try {
				System.out.println(">>>>>>>>>>>>>>>>Sender message:" + pendingMessage);
				output.write("".getBytes());
				output.write(pendingMessage.getBytes());
				output.write("\r\n".getBytes());
				output.flush();
			} catch (IOException ex) {
				System.out.println(">>>>>>>>>>>>>>>>Sender message error:"
						+ ex.getMessage());
				ex.printStackTrace();
			}
			// Cleared even after an IOException, so a failed message is dropped rather than
			// retried.
			pendingMessage = null;
		}
	}

}
