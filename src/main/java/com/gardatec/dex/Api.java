package com.gardatec.dex;

/**
 * api接口， 具体api请实现此接口
 *
 */
public interface Api {

}
