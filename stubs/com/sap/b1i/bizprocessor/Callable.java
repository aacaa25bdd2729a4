// Stand-in for the host's API, so that the tools build and run outside the host.
package com.sap.b1i.bizprocessor;

import java.sql.Connection;
import java.util.Properties;

public interface Callable {

	boolean call(Properties inputProperties, BizProcMessage inputMessage, Properties outputProperties,
			BizProcMessage outputMessage, Connection connection, String parameter) throws Exception;

	boolean usesJDBC();

	boolean isThreadSafe();

	void mustDestroy();
}
