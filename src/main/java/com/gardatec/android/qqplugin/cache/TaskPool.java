package com.gardatec.android.qqplugin.cache;

import com.gardatec.android.qqplugin.util.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskPool {
	private static final int cpuCount = Runtime.getRuntime().availableProcessors();
	private ThreadPoolExecutor executor;
	private static volatile TaskPool instance;
	private static final int MAX_QUEUE_NUMS = 1000;

	private TaskPool(int max){
		executor = new ThreadPoolExecutor(2, max, 10,TimeUnit.SECONDS,
	             new LinkedBlockingQueue<Runnable>(MAX_QUEUE_NUMS));
	}
	
	public static TaskPool getInstance(){
		
		if (instance == null){
			synchronized (TaskPool.class){
				if (instance == null){
					instance = new TaskPool(cpuCount>2?cpuCount:4);
				}
			}
		}
		return instance;
	}
	
	public final void execute(final Runnable r){
		if(r == null || executor.getQueue().size() >= MAX_QUEUE_NUMS){
			DebugLog.info("QwTaskPool", "thread pool is full " + executor.getQueue().size());
			return;
		}
		
		executor.execute(r);
	}
}
