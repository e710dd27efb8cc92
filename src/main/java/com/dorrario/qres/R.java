package com.dorrario.qres;

public final class R {
}
