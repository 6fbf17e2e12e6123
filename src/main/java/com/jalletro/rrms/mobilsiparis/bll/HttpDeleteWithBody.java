package com.jalletro.rrms.mobilsiparis.bll;

import org.apache.http.client.methods.HttpPost;

// A POST request that reports its method as DELETE, so a DELETE can carry a body
public class HttpDeleteWithBody extends HttpPost {

    public static final String METHOD_NAME = "DELETE";

    @Override
    public String getMethod() { return METHOD_NAME; }

}
