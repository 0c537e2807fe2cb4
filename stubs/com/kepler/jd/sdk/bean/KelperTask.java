// Stand-in for the JD Kepler SDK's com.kepler.jd.sdk.bean.KelperTask: the handle of one page-open request.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
