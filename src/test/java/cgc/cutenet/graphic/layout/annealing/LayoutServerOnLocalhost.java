package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.RemoteLayoutConstants;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Assume;

/**
 * For a test: an rmiregistry on localhost's default port, made in this process, with the
 * AnnealingLayoutServer bound in it. The server's port is fixed, so the test processes of this
 * machine take turns through a lock file; when another registry holds the port the test is
 * skipped.
 */
public class LayoutServerOnLocalhost implements AutoCloseable {
	final FileChannel channel;
	final FileLock lock;
	Registry registry;

	public LayoutServerOnLocalhost() throws Exception {
		channel = FileChannel.open(
			Paths.get(System.getProperty("java.io.tmpdir"), "cutenet-rmi-registry.lock"),
			StandardOpenOption.CREATE, StandardOpenOption.WRITE);
		lock = channel.lock();
		try {
			registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
		} catch (ExportException taken) {
			close();
			Assume.assumeNoException("another registry holds port 1099", taken);
		}
		AnnealingLayoutServer.main(new String[0]);
	}

	public void close() throws Exception {
		try {
			if (registry != null) {
				registry.unbind(RemoteLayoutConstants.ANNEALING_SERVER);
				UnicastRemoteObject.unexportObject(registry, true);
			}
		} finally {
			lock.release();
			channel.close();
		}
	}
}
