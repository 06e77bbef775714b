package com.garlevel.omni.wf.util.data;

import java.util.HashMap;

/**
 * Describes how to reach an application server: its JNDI context factory and
 * provider URL prefix for EJB calls, and the URL suffix of each application
 * for HTTP calls.
 */
public class AppServerInfo
{
    private String appServerName;
    private String providerURL;
    private String jndiContextFactory;
    private HashMap<String, String> applicationInfo = new HashMap<String, String>();

    public String getAppServerName()
    {
        return appServerName;
    }

    public void setAppServerName(String appServerName)
    {
        this.appServerName = appServerName;
    }

    public String getProviderURL()
    {
        return providerURL;
    }

    public void setProviderURL(String providerURL)
    {
        this.providerURL = providerURL;
    }

    public String getJNDIContextFactory()
    {
        return jndiContextFactory;
    }

    public void setJNDIContextFactory(String jndiContextFactory)
    {
        this.jndiContextFactory = jndiContextFactory;
    }

    public void addApplicationInfo(String applicationName, String urlSuffix)
    {
        applicationInfo.put(applicationName, urlSuffix);
    }

    public String getURLSuffix(String applicationName)
    {
        return applicationInfo.get(applicationName);
    }
}
