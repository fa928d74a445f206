package de.melvaza.xaf.application;

/**
 Used to access the single search region of an application in a global way.
 It holds one static SearchParamSource.
 */
public class CurrentSearchParamSource
{
	/**
	 * Shared across the whole process; null until setSearchParamSource is called.
	 */
	private static SearchParamSource searchParamSource = null;

	/**
	  Request a searchparameter.
	  @param paramName String
	  @return trimmed value, or null
	  */
	public static String getSearchParam(String paramName)
	{
		String searchParam = null;

		// Without a source, every parameter reads as null.
		if (searchParamSource == null)
			return null;

		searchParam = searchParamSource.getSearchParam(paramName);

		if (searchParam == null)
		{
			return null;
		}

		// " 42 " gives "42"; an all-blank value gives an empty string, not null.
		return searchParam.trim();
	}

	/**
	  Returns the current SearchParameterSource.
	  @return SearchParamSource
	  */
	public static SearchParamSource getSearchParamSource()
	{
		return searchParamSource;
	}

	/**
	  Setting of the ParamSource.
	  @param searchParameterSource SearchParamSource
	  */
	public static void setSearchParamSource(SearchParamSource searchParameterSource)
	{
		// Replaces any earlier source; null makes every lookup return null again.
		CurrentSearchParamSource.searchParamSource = searchParameterSource;
	}
}
