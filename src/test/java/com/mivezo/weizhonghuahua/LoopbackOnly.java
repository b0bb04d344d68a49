package com.mivezo.weizhonghuahua;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Permission;

/**
 * Test-only security manager: the SDKs name their makers' servers, and tests may reach nothing but
 * this machine. Resolving or connecting to any other host is refused; everything else is allowed.
 */
public class LoopbackOnly extends SecurityManager {
    @Override
    public void checkConnect(String host, int port) {
        if (!isLoopback(host)) {
            throw new SecurityException("Only the loopback may be reached in tests: " + host);
        }
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        checkConnect(host, port);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    private static boolean isLoopback(String host) {
        if (host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("::1")
                || host.equals("[::1]") || host.equals("0:0:0:0:0:0:0:1")) {
            return true;
        }
        try {
            // Literal addresses only: a name is never looked up.
            return !Character.isLetter(host.charAt(0)) && InetAddress.getByName(host).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
