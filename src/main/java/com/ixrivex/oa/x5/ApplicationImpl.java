/*
 * Contract for setup code that needs the Application object at start-up.
 */
package com.ixrivex.oa.x5;

import android.app.Application;

public interface ApplicationImpl {

    void init(Application application);
}
