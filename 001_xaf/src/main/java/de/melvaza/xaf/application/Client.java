package de.melvaza.xaf.application;

import de.melvaza.xaf.util.Debug;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;

/**
 Generic class for functions of the client.
 */
public abstract class Client
{
	/** Current code base       */
	private static URL codeBase              = null;
	/** singleton instance of Client. */
	private static Client clientInstance = null;

	/**
	  Creates a new Client.
	  */
	public Client()
	{}

	/**
	  Creates the client environment.
	  Not implemented yet.
	  */
	private static void createClientEnv()
	{
	}

	/**
	  Used for canceled actions. (the method is defined
	  to guarantee an easy way of centralized action handling).
	  @param ex Canceled Exception
	  @param source Source of the exception.
	  */
	public static void doCancelledHandling(Exception ex, Component source)
	{
		// Like openURL and sendMail, nothing is done when no instance is registered.
		Debug.log(2,null,"Client: doCancelledHandling!!!");
		if (getInstance() != null)
		{
			getInstance().doCancelledHandlingImpl(ex, source);
		}
	}

	/**
	  Doing the specific handling for canceled actions of an
	  object instance.
	  @param ex Canceled Exception
	  @param source Source of the exception.
	  */
	protected void doCancelledHandlingImpl(Exception ex, Component source)
	{
		//######## PLATZHALTER #########
	}

	/**
	  Destructor Client.
	  */
	public void finalize()
	{
		Debug.log(2,this,"finalize()");
	}

	/**
	  Returns the code base.
	  @return URL
	  */
	public static URL getCodeBase()
	{
		return codeBase;
	}

	/**
	  Implements the Singleton-Pattern by returning the singleton
	  instance of class Client.
	  @return Client instance
	  */
	protected static Client getInstance()
	{
		// Null until a subclass registers itself through setInstance.
		return clientInstance;
	}

	/**
	  Open URL.
	  @param url URL
	  @return boolean success/ no success
	  */
	public static boolean openURL(String url)
	{
		// Stays false when no instance is registered, the same result as the default openURLImpl.
		boolean result = false;

		if (getInstance() != null)
		{
			result = getInstance().openURLImpl(url);
		}

		return result;
	}

	/**
	  Opens URL.
	  @param url URL as string
	  @return boolean
	  */
	public boolean openURLImpl(String url)
	{
		//######## PLATZHALTER #########
		return false;
	}

	/**
	  Sends a Mail.
	  @param mailAdresse Mail address
	  @return boolean result   of performed action.
	  */
	public static boolean sendMail(String mailAdresse)
	{
		boolean result = false;

		// No instance registered means false, as in openURL.
		if (getInstance() != null)
		{
			result = getInstance().sendMailImpl(mailAdresse);
		}

		return result;
	}

	/**
	  Sends a email.
	  @param mailAdresse EMail address
	  @return boolean
	  */
	public boolean sendMailImpl(String mailAdresse)
	{
		//######## PLATZHALTER #########
		return false;
	}

	/**
	  Set the Property CodeBase.
	  @param codeBase URL
	  */
	public static void setCodeBase(URL codeBase) throws MalformedURLException
	{
		// Stored as given; nothing in this method throws MalformedURLException, though callers
		// must still handle it.
		Client.codeBase = codeBase;
	}

	/**
	  Sets the singleton instance of class Client.
	  @param newInstance Client instance of the process
	  */
	protected static void setInstance(Client newInstance)
	{
		// Replaces any earlier instance; later static calls go to the new one.
		clientInstance = newInstance;
	}
}
