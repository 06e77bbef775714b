/*
 * Pairs a status count with a description string and renders both as XML.
 */
package com.garlevel.omni.wf.util.data;

public class WFServiceStatus
{
    private int statCount = 0;
    private String statDesc = null;
    public WFServiceStatus(int statCount, String statDesc)
    {
        this.statCount = statCount;
        this.statDesc = statDesc;
    }

    public int getStatCount()
    {
        return statCount;
    }

    public void setStatCount(int statCount)
    {
        this.statCount = statCount;
    }

    public String getStatDesc()
    {
        return statDesc;
    }

    public void setStatDesc(String statDesc)
    {
        this.statDesc = statDesc;
    }

    @Override
    public String toString()
    {
        // statDesc is inserted unescaped, so a fragment stays markup: count 3 and
        // "<Status>0</Status>" give
        // "<StatCount>3</StatCount><StatDesc><Status>0</Status></StatDesc>".
        return "<StatCount>" + statCount + "</StatCount><StatDesc>" + statDesc + "</StatDesc>";
    }
}
