/*
 * Stand-in for the workflow engine server (WFS with OmniDocs) and the configuration server (CS), which
 * cannot be had. On the loopback address it serves the engine's call-handler EJB through the JDK's RMI
 * registry (JNDI factory com.sun.jndi.rmi.registry.RegistryContextFactory, provider rmi://127.0.0.1:port),
 * the same calls over HTTP (POST to /wfs/execute), and a CS port where it prints each status frame a
 * service writes. The answers come from StandInEngine.
 *
 * Usage: EngineStandIn <rmiPort> <httpPort> <csPort> <cabinetName> [workitemCount]
 */
package com.garlevel.wfs.standin;

import com.garlevel.omni.wf.util.cache.WFServiceStatusCache;
import com.garlevel.omni.wf.util.iostream.NGInputStream;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.wfs.WFCallHandlerHome;
import com.garlevel.wfs.WFCallHandlerRemote;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

public class EngineStandIn
{
    private static final String HTTP_PATH = "/wfs/execute";

    private final StandInEngine engine;
    private final List<String> csFrames = new ArrayList<String>();
    private Registry registry;
    private CallHandlerHome home;
    private HttpServer httpServer;
    private ServerSocket csServer;

    public EngineStandIn(StandInEngine engine)
    {
        this.engine = engine;
    }

    public void start(int rmiPort, int httpPort, int csPort) throws IOException
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        RMIServerSocketFactory loopback = new LoopbackSocketFactory();
        registry = LocateRegistry.createRegistry(rmiPort, null, loopback);
        home = new CallHandlerHome(engine, loopback);
        registry.rebind(WFCallHandlerHome.JNDI_NAME, home);

        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        httpServer.createContext(HTTP_PATH, new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws IOException
            {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                String charset = (contentType != null && contentType.contains("charset=")) ? contentType.substring(contentType.indexOf("charset=") + 8).trim() : "UTF-8";
                byte[] answer = engine.execute(new String(readAll(exchange.getRequestBody()), charset)).getBytes(charset);
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        httpServer.start();

        csServer = new ServerSocket(csPort, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread("CS listener")
        {
            public void run()
            {
                try
                {
                    while (true)
                        readFrames(csServer.accept());
                }
                catch (IOException ex)
                {
                    // CS port closed
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("Engine stand-in for cabinet started: RMI registry 127.0.0.1:" + rmiPort + ", HTTP http://127.0.0.1:" + httpPort
                + HTTP_PATH + ", CS 127.0.0.1:" + csPort);
    }

    public void stop() throws IOException
    {
        UnicastRemoteObject.unexportObject(home.handler, true);
        UnicastRemoteObject.unexportObject(home, true);
        UnicastRemoteObject.unexportObject(registry, true);
        httpServer.stop(0);
        csServer.close();
    }

    /**
     * @return the status frames read on the CS port so far, each as "ApplicationID Status(ApplicationStatus) WorkItemCount"
     */
    public List<String> getCSFrames()
    {
        synchronized (csFrames)
        {
            return new ArrayList<String>(csFrames);
        }
    }

    /**
     * Waits until a CS frame containing the text has been read, at most timeoutMillis.
     */
    public boolean awaitCSFrame(String text, long timeoutMillis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (csFrames)
        {
            while (true)
            {
                for (String frame : csFrames)
                {
                    if (frame.contains(text))
                        return true;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                    return false;
                csFrames.wait(left);
            }
        }
    }

    private void readFrames(final Socket socket)
    {
        Thread reader = new Thread("CS connection")
        {
            public void run()
            {
                try
                {
                    NGInputStream in = new NGInputStream(socket.getInputStream(), "ISO8859_1");
                    while (true)
                    {
                        String frame = in.readObject();
                        XMLParser parser = new XMLParser(frame);
                        String applicationId = parser.getValueOf("ApplicationID");
                        WFServiceStatusCache.getReference().setStatusInfo(applicationId, 0, frame);
                        String status = new XMLParser(WFServiceStatusCache.getReference().getStatusInfo(applicationId).getStatDesc()).getValueOf("ApplicationStatus");
                        String line = applicationId + " " + parser.getValueOf("Status") + "(" + status + ") " + parser.getValueOf("WorkItemCount");
                        System.out.println("CS: ApplicationID Status WorkItemCount = " + line);
                        synchronized (csFrames)
                        {
                            csFrames.add(line);
                            csFrames.notifyAll();
                        }
                    }
                }
                catch (IOException ex)
                {
                    // service closed its CS connection
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer))
            data.write(buffer, 0, read);
        return data.toByteArray();
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length < 4)
        {
            System.out.println("Usage: EngineStandIn <rmiPort> <httpPort> <csPort> <cabinetName> [workitemCount]");
            return;
        }
        StandInEngine engine = new StandInEngine(args[3]);
        int workitems = (args.length > 4) ? Integer.parseInt(args[4]) : 5;
        for (int i = 1; i <= workitems; i++)
            engine.addWorkitem("WI-" + i, "<CustomerName variableId=\"1\" varFieldId=\"0\" Type=\"WF10\" Length=\"50\">Customer " + i
                    + "</CustomerName><Amount variableId=\"2\" varFieldId=\"0\" Type=\"WF4\" Length=\"8\">" + (100 * i) + "</Amount>");
        final EngineStandIn standIn = new EngineStandIn(engine);
        try
        {
            standIn.start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            System.exit(1);
        }
        System.out.println(workitems + " workitems queued; Ctrl-C stops the stand-in");
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                try
                {
                    standIn.stop();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        });
        Thread.currentThread().join();
    }

    private static class LoopbackSocketFactory implements RMIServerSocketFactory
    {
        public ServerSocket createServerSocket(int port) throws IOException
        {
            return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }

        public boolean equals(Object other)
        {
            return other instanceof LoopbackSocketFactory;
        }

        public int hashCode()
        {
            return LoopbackSocketFactory.class.hashCode();
        }
    }

    private static class CallHandlerHome extends UnicastRemoteObject implements WFCallHandlerHome
    {
        private final CallHandler handler;

        CallHandlerHome(StandInEngine engine, RMIServerSocketFactory socketFactory) throws RemoteException
        {
            super(0, null, socketFactory);
            handler = new CallHandler(this, engine, socketFactory);
        }

        public WFCallHandlerRemote create() throws RemoteException
        {
            return handler;
        }

        /**
         * An EJB container returns the bean's metadata here, but this stub always throws
         * RemoteException instead.
         */
        public EJBMetaData getEJBMetaData() throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }

        /**
         * A container returns a handle to the home here, but this stub only throws
         * RemoteException.
         */
        public HomeHandle getHomeHandle() throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }

        /**
         * A container removes the object that the handle names, but this stub removes nothing and
         * throws RemoteException.
         */
        public void remove(Handle handle) throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }

        /**
         * For a session bean home, the EJB contract throws RemoveException here, but this stub
         * throws RemoteException instead.
         */
        public void remove(Object primaryKey) throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }
    }

    private static class CallHandler extends UnicastRemoteObject implements WFCallHandlerRemote
    {
        private final EJBHome home;
        private final StandInEngine engine;

        CallHandler(EJBHome home, StandInEngine engine, RMIServerSocketFactory socketFactory) throws RemoteException
        {
            super(0, null, socketFactory);
            this.home = home;
            this.engine = engine;
        }

        public String execute(String inputXML)
        {
            return engine.execute(inputXML);
        }

        public EJBHome getEJBHome()
        {
            return home;
        }

        public Object getPrimaryKey() throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }

        /**
         * A container removes the session object here, but this stub keeps the handler exported
         * and throws RemoteException.
         */
        public void remove() throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }

        /**
         * A container returns a serializable handle to this object, but this stub throws
         * RemoteException instead.
         */
        public Handle getHandle() throws RemoteException
        {
            throw new RemoteException("Not served by the stand-in");
        }

        public boolean isIdentical(EJBObject other)
        {
            return equals(other);
        }
    }
}
