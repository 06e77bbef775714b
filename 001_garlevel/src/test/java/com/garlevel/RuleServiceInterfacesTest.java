/*
 * Checks that the rule administrator, rule runtime and rule service provider homes can be served
 * over RMI and found through a JNDI context backed by an RMI registry, and that a call on each
 * created remote reaches the server. Each interface is implemented by a dynamic proxy. Every
 * remote answers all calls with one fixed value, and each home answers create() with its remote.
 * Every exported object and the registry are collected so that they are unexported after the test,
 * and all sockets are bound to the loopback address.
 */
package com.garlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Test;

/**
 * The rule service's homes and remotes are served over RMI and reached
 * through JNDI, as an EJB client reaches them.
 */
public class RuleServiceInterfacesTest
{
    /**
     * Holds each exported proxy and the registry, so that unexport() can free their ports after
     * every test.
     */
    private final List<Remote> exported = new ArrayList<Remote>();
    /**
     * Server sockets are bound to the loopback address with a backlog of 50, so the registry and
     * the exported objects accept only local connections.
     */
    private final RMIServerSocketFactory loopback = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());

    /** Exports an object of the interface whose methods answer as the given handler does. */
    private Remote export(Class<?> type, InvocationHandler handler) throws Exception
    {
        Remote object = (Remote) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
        exported.add(object);
        // Port 0 lets RMI choose a free port, and the null client factory keeps the default client
        // sockets; the returned stub, not the proxy, is what gets bound in the registry.
        return UnicastRemoteObject.exportObject(object, 0, null, loopback);
    }

    /** A home whose create() answers a remote that answers every call with the given value. */
    private Remote home(Class<?> homeType, final Class<?> remoteType, final Object answer) throws Exception
    {
        // The handler ignores the method and its arguments, so getM_objMap, createRuleSession and
        // getRuleRuntime all return the same answer.
        final Remote remote = export(remoteType, (proxy, method, args) -> answer);
        // create() returns the exported remote proxy, which RMI marshals to the client as its
        // stub; any other home method returns null.
        return export(homeType, (proxy, method, args) -> method.getName().equals("create") ? remote : null);
    }

    @After
    public void unexport() throws Exception
    {
        // Passing true unexports even while calls are still in progress.
        for (Remote object : exported)
            UnicastRemoteObject.unexportObject(object, true);
    }

    @Test
    public void homesCreateRemotesReachedThroughJndi() throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        int port;
        // A free port is found by opening and closing a socket on port 0, then reused for the
        // registry.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            port = free.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port, null, loopback);
        exported.add(registry);
        HashMap<String, String> objects = new HashMap<String, String>();
        objects.put("uri", "ruleset");
        // The administrator's remote answers with the map, so getM_objMap on the client side
        // returns a serialized copy that must equal it.
        registry.bind("RuleAdministrator", home(RuleAdministratorHome.class, RuleAdministratorRemote.class, objects));
        registry.bind("RuleRuntime", home(RuleRuntimeHome.class, RuleRuntimeRemote.class, null));
        registry.bind("RuleServiceProvider", home(RuleServiceProviderHome.class, RuleServiceProviderRemote.class, null));

        Hashtable<String, String> env = new Hashtable<String, String>();
        // The JDK's RMI registry JNDI provider turns lookups into registry lookups on the port
        // named in PROVIDER_URL.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        env.put(Context.PROVIDER_URL, "rmi://127.0.0.1:" + port);
        InitialContext context = new InitialContext(env);
        try
        {
            assertEquals(objects, ((RuleAdministratorHome) context.lookup("RuleAdministrator")).create().getM_objMap());
            // Null answers must come back as null across RMI.
            assertNull(((RuleRuntimeHome) context.lookup("RuleRuntime")).create().createRuleSession("ruleset", objects, 1));
            assertNull(((RuleServiceProviderHome) context.lookup("RuleServiceProvider")).create().getRuleRuntime());
        }
        finally
        {
            context.close();
        }
    }
}
