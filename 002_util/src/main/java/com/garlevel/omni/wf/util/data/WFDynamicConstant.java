/*
 * Holds one named constant as a name and a value, plus the time it was last changed; all three are
 * set only by the constructor.
 */
package com.garlevel.omni.wf.util.data;

public class WFDynamicConstant
{
    private String name;
    private String value;
    private String lastModifiedOn;

    public WFDynamicConstant(String name, String value, String lastModifiedOn)
    {
        this.name = name;
        this.value = value;
        this.lastModifiedOn = lastModifiedOn;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
