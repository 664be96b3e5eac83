package ru.pelmeria.tnsmobile.Exceptions;

/**
 * Фрагмент не переопределил метод работы с прикреплёнными файлами
 */
public class AttachFileMethodIsAbstractException extends Exception {
}
