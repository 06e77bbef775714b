package com.garlevel.omni.wf.util.app;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;

/**
 * This is Interface to maintain the consistency of the application's class
 * definition.
 */
public interface WFServiceInterface {

    /**
     * Interface fields are implicitly public static final, so this is always null and no
     * implementer can assign it.
     */
    RegistrationInfo regInfo = null;
}
