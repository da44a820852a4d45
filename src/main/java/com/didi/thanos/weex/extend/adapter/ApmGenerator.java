package com.didi.thanos.weex.extend.adapter;

import com.taobao.weex.performance.IApmGenerator;

/**
 * The engine's page-performance generator.
 */
public class ApmGenerator implements IApmGenerator {
}
