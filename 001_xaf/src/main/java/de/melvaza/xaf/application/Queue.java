/*
 * Holds objects in first-in, first-out order on a singly linked chain, with every public method
 * synchronized on the queue. postElement walks from the head to the tail on each call, and
 * getNextElement unlinks the head.
 */
package de.melvaza.xaf.application;

public class Queue {

  private class QueueElement {
    private Object      element;
    private QueueElement next = null;
    
    public QueueElement(Object newElement) {
      setElement(newElement);
    }
    
    public void setElement(Object newElement) {
      element = newElement;
    }
    
    public Object getElement() {
      return element;
    }
    
    public void setNext(QueueElement newElement) {
      next = newElement;
    }

    public QueueElement getNext() {
      return next;
    }
  }  
    
  private QueueElement firstElement = null;
  
  public synchronized Object getNextElement() {
    
    Object ret;
    
    ret = peekElement();
    // On an empty queue the head stays null and null is returned.
    firstElement = firstElement != null ? firstElement.getNext() : null; 
      
    return ret;
  }
  
  public synchronized boolean hasMoreElements() {
    
    boolean ret;
    
    if (firstElement != null) 
      ret = true;
    else 
      ret = false;
    
    return ret;
  }
  
  /**
   * A null result means either an empty queue or a stored null; hasMoreElements tells them apart.
   */
  public synchronized Object peekElement() {
    return firstElement != null ? firstElement.getElement() : null;
  }
  
  public synchronized void postElement(Object newObject) {
    
    QueueElement newElement = new QueueElement(newObject);
    
    if (firstElement != null) {
      QueueElement currentElement = firstElement;
      while (currentElement.getNext() != null) {
        currentElement = currentElement.getNext();
      }    
      currentElement.setNext(newElement);
    }
    else {
      firstElement = newElement;
    }
}
  
  
}
