// Stand-in for the host's API, so that the tools build and run outside the host.
package com.sap.b1i.bizprocessor;

public interface BizProcMessage {
}
