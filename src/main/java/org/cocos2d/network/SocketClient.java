/*
 * Sends a string to a TCP server on a background thread and hands the reply back through the
 * cocos2d scheduler. RequestServicer stores the callback target and method name, resumes the
 * scheduled checkMsgQueue and submits a send task to a single-thread executor. The task writes the
 * request as UTF-8, reads until the stream ends and offers the reply, or "-1" on failure, to a
 * concurrent queue. checkMsgQueue runs on scheduler ticks, polls that queue and invokes the
 * callback by reflection. setIpandPort must be called first, or requests are ignored.
 */
package org.cocos2d.network;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2d.actions.CCScheduler;

public class SocketClient {
	/**
	 * Created lazily; end() clears it, so the next ShareClient call builds a new client with a
	 * fresh executor and schedule.
	 */
	private static SocketClient client;
	private String ipInfo;     
	private int port;
	private String selectorCallback;
	private Object targetCallback;
	private ExecutorService executorService;
	private final String schedulerMsg = "checkMsgQueue";
	private boolean isPause;
	/**
	 * The worker thread fills this queue and scheduler ticks drain it, so a concurrent queue lets
	 * both sides share it without locking.
	 */
	private ConcurrentLinkedQueue<String> msgqueue;
	public static SocketClient ShareClient(){
		if(client == null){
			client = new SocketClient();
		}
		return client;
	}
	
	private SocketClient(){
		msgqueue = new ConcurrentLinkedQueue<String>();
		executorService = Executors.newSingleThreadExecutor();
		initInfo();
		// The method is scheduled by name with a zero interval while isPause is still true, so it
		// stays paused until changeCheckStatus resumes this target.
		schedulerMsg();
	}
	private void schedulerMsg(){
		CCScheduler.sharedScheduler().schedule(this.schedulerMsg,this,0.0f,isPause);
	}
	private void initInfo(){
		isPause = true;
		
		ipInfo = "";
		port = -1;
		targetCallback = null;
		
	}
	public void setIpandPort(String ip,int po){
		ipInfo = ip;
		port  = po;
	}
	
	/**
	 * Delivers at most one reply per tick, so three queued replies take three ticks. The callback
	 * must be a public method named selectorCallback that takes two Object parameters, and it
	 * receives the target and the reply string. On a reflection failure the trace is printed and
	 * that reply is lost, because it was already polled.
	 */
	public void checkMsgQueue(float dt){
		if(!msgqueue.isEmpty()){
			try {
				String data = msgqueue.poll();
				Class partypes[] = new Class[2];
				partypes[0] = Object.class;
				partypes[1] = Object.class;
				Class<?> cls = targetCallback.getClass();
				Method invocation;
				
				invocation = cls.getMethod(selectorCallback,
						partypes);
				invocation.invoke(targetCallback,
						new Object[] { targetCallback, data });
				 
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void RequestServicer(String userInfo,Object target,String selector){
		// With the defaults from initInfo (empty host, port -1), the request is dropped without
		// any reply.
		if(port != -1 && ipInfo.length() != 0){
			// Target and selector are shared fields, so a later request replaces them, and earlier
			// replies still in the queue go to the newer callback.
			changeCheckStatus(target,selector);
			// The single thread runs sends one at a time, in the order they were submitted.
			executorService.execute(sendInfo(userInfo));
		}
	}

	private void changeCheckStatus(Object target,String selector) {
		targetCallback = target;
		selectorCallback = selector;
		//重新激活Scheduler
		if(isPause){
			isPause = false;			
			CCScheduler.sharedScheduler().resume(this);
		}
	}
	private void stopClient(){
		if(!isPause){
			isPause = true;			
			CCScheduler.sharedScheduler().unschedule(this.schedulerMsg,this);
		}
	}
	
	public void end(){
		stopClient();
		msgqueue.clear();
		// shutdown refuses new tasks, but tasks already submitted still run.
		executorService.shutdown();
		targetCallback = null;
		client = null;
	}
	
	private Runnable sendInfo(final String userinfo){
		return new Runnable(){
			private Socket socket = null;
			// Stays "-1" unless the whole reply is read, so write errors and timeouts report "-1".
			private String result = "-1"; 
			@Override
			public void run() {
					if(createConnection()){
						try{
							InputStreamReader inFromServer = new InputStreamReader(socket.getInputStream(),"utf-8");
							DataOutputStream outToServer = new DataOutputStream(socket.getOutputStream());				
							outToServer.write(userinfo.getBytes("utf-8"));
							
							
							
							StringBuilder builder = new StringBuilder(4096); 
							char[] buff = new char[4096]; 
							int len = 0; 
							// read returns -1 only when the server closes its side. If the server
							// keeps the socket open, the 5000 ms timeout makes read throw, and
							// result stays "-1".
							while((len=inFromServer.read(buff, 0, buff.length))>0){ 
								builder.append(buff,0, len); 
							}
							result = builder.toString(); 

							inFromServer.close();
							outToServer.close();
							if(!socket.isClosed())
								socket.close();
						}
						catch (Exception e) {
							Log.e("Exception","e");
							e.printStackTrace();
							try {
								socket.close();
							} catch (Exception closeFailed) {
							}
						}finally{
							// Runs after both success and exception, so each connected request
							// enqueues exactly one reply.
							msgqueue.offer(result);
						}
					}
				}
			
			private boolean createConnection(){
				
				boolean result = true;
				try {
					socket = new Socket(ipInfo,port);
					socket.setSoTimeout(5000);					
				}catch (Exception e) {
					Log.e("httpclient", "createConnection failed");
					socket = null;
					result = false;
					// A failed connect enqueues "-1" here, because run skips its try block when
					// this returns false.
					msgqueue.offer(this.result);
				}
				return result;
			}
		};
	}
}
